package com.lantadex.huiyi.broswer.ui;

import android.view.View;

import com.lantadex.huiyi.common.ui.PhotoPickingActivity;

/**
 * Click handler of the browser toolbar's back (left) action: hands the clicked view to the
 * activity's onLeftClick.
 */
final class BrowserBarBackClickListener implements View.OnClickListener {
    private final PhotoPickingActivity activity;

    private BrowserBarBackClickListener(PhotoPickingActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(PhotoPickingActivity activity) {
        return new BrowserBarBackClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onLeftClick(view);
    }
}
