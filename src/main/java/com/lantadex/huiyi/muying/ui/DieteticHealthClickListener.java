package com.lantadex.huiyi.muying.ui;

import android.view.View;

/**
 * Passes every click to the activity's onSearchBarClick. The clicked view is the only detail
 * forwarded, so one instance can serve several views.
 */
final class DieteticHealthClickListener implements View.OnClickListener {
    private final DieteticHealthActivity activity;

    private DieteticHealthClickListener(DieteticHealthActivity dieteticHealthActivity) {
        this.activity = dieteticHealthActivity;
    }

    public static View.OnClickListener create(DieteticHealthActivity dieteticHealthActivity) {
        return new DieteticHealthClickListener(dieteticHealthActivity);
    }

    private static View.OnClickListener newInstance(DieteticHealthActivity dieteticHealthActivity) {
        return new DieteticHealthClickListener(dieteticHealthActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onSearchBarClick(view);
    }
}
