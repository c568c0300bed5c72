/*
 * Shows one reminder row: the constructor inflates the reminder layout into this FrameLayout and
 * caches its text views, and bindData copies a reminder's type name, content and title into them.
 * HomeRemindSwitcher creates these views and rebinds them as it rotates, so bindData may run many
 * times on one instance.
 */
package com.lantadex.huiyi.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.home.entity.RemindItemData;

public class HomeRemindMenu extends FrameLayout {

    private View itemView;
    private TextView typeText;
    private TextView hospitalText;
    private TextView contentText;

    public HomeRemindMenu(Context context) {
        this(context, null);
    }

    public HomeRemindMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeRemindMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.menu_home_remind, this);
        typeText = (TextView) findViewById(R.id.home_remind_type);
        contentText = (TextView) findViewById(R.id.home_remind_content);
        hospitalText = (TextView) findViewById(R.id.home_remind_hospital);
        itemView = findViewById(R.id.home_remind_item);
    }

    public void bindData(RemindItemData data, int index) {
        setType(data.getRemindTypeName());
        // setContent takes a CharSequence, so any styling carried by getContentWithColor reaches
        // the TextView instead of being flattened to a plain String.
        setContent(data.getContentWithColor());
        setHospital(data.getTitle());
    }

    public void setContent(CharSequence content) {
        contentText.setText(content);
    }

    public void setType(String type) {
        typeText.setText(type);
    }

    public void setHospital(String hospital) {
        hospitalText.setText(hospital);
    }


}
