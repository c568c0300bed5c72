/*
 * Custom app bar view that inflates view_device_home_appbar into itself and offers chainable
 * setters for the left and right click areas and the title text. Every constructor funnels into
 * the three-argument one. That constructor inflates the layout and looks up the child views, so
 * the setters work right after construction.
 */
package com.lantadex.huiyi.devices.ui.home.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lantadex.huiyi.R;

public class DeviceHomeAppBar extends FrameLayout {
    private FrameLayout leftContainer,rightContainer;
    private TextView titleView;

    public DeviceHomeAppBar(Context context) {
        this(context, null);
    }

    public DeviceHomeAppBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeviceHomeAppBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater
                .from(context)
                .inflate(R.layout.view_device_home_appbar, this, true);
        leftContainer = findViewById(R.id.left);
        titleView = findViewById(R.id.tv_title);
        rightContainer = findViewById(R.id.right);
    }

    /**
     * Listeners go on the whole left or right container rather than an inner view, and each setter
     * returns this so calls can be chained.
     */
    public DeviceHomeAppBar setLeftClickListener(View.OnClickListener clickListener){
        this.leftContainer.setOnClickListener(clickListener);
        return this;
    }

    public DeviceHomeAppBar setRightClickListener(View.OnClickListener clickListener){
        this.rightContainer.setOnClickListener(clickListener);
        return this;
    }

    public DeviceHomeAppBar setTitle(String title){
        this.titleView.setText(title);
        return this;
    }

}
