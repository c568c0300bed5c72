package com.lantadex.huiyi.broswer.ui;

import android.view.View;

/**
 * Click handler that hands the captured activity and the clicked view to
 * BrowserBarActivity.access$11400.
 */
final class BrowserBarClickListener implements View.OnClickListener {
    private final BrowserBarActivity activity;

    private BrowserBarClickListener(BrowserBarActivity browserBarActivity) {
        this.activity = browserBarActivity;
    }

    public static View.OnClickListener create(BrowserBarActivity browserBarActivity) {
        return new BrowserBarClickListener(browserBarActivity);
    }

    @Override
    public void onClick(View view) {
        BrowserBarActivity.access$11400(this.activity, view);
    }
}
