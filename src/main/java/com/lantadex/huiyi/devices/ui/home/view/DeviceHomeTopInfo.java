/*
 * Shows a patient's name, sex and age in three text views inflated from view_device_home_info_top.
 * Each field starts as "--" after construction. setInfo writes strings the caller has already
 * formatted, and resetInfo puts the placeholders back.
 */
package com.lantadex.huiyi.devices.ui.home.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lantadex.huiyi.R;

public class DeviceHomeTopInfo extends FrameLayout {

    private TextView nameView, sexView, ageView;

    public DeviceHomeTopInfo(Context context) {
        this(context, null);
    }

    public DeviceHomeTopInfo(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeviceHomeTopInfo(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context)
                .inflate(R.layout.view_device_home_info_top, this, true);
        nameView = findViewById(R.id.tv_name);
        sexView = findViewById(R.id.tv_sex);
        ageView = findViewById(R.id.tv_age);
        // The placeholders are set during construction, so the view shows "--" until setInfo is
        // called.
        resetInfo();
    }

    public void resetInfo(){
        nameView.setText("--");
        sexView.setText("--");
        ageView.setText("--");
    }

    /**
     * Values are shown exactly as given, with no formatting or null handling here.
     */
    public void setInfo(String name,String sex,String age){
        nameView.setText(name);
        sexView.setText(sex);
        ageView.setText(age);
    }

}
