package com.lantadex.huiyi.broswer.ui;

import android.view.View;

import com.lantadex.huiyi.common.ui.PhotoPickingActivity;

/**
 * Click handler of the browser toolbar's right action: hands the clicked view to the activity's
 * onRightClick.
 */
final class BrowserBarClickListener implements View.OnClickListener {
    private final PhotoPickingActivity activity;

    private BrowserBarClickListener(PhotoPickingActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(PhotoPickingActivity activity) {
        return new BrowserBarClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onRightClick(view);
    }
}
