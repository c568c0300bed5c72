package com.lantadex.huiyi.broswer.ui;

import android.view.View;

/**
 * Click handler that hands the captured activity and the clicked view to
 * BrowserBarActivity.access$11300.
 */
final class BrowserBarBackClickListener implements View.OnClickListener {
    private final BrowserBarActivity activity;

    private BrowserBarBackClickListener(BrowserBarActivity browserBarActivity) {
        this.activity = browserBarActivity;
    }

    public static View.OnClickListener create(BrowserBarActivity browserBarActivity) {
        return new BrowserBarBackClickListener(browserBarActivity);
    }

    @Override
    public void onClick(View view) {
        BrowserBarActivity.access$11300(this.activity, view);
    }
}
