package com.lantadex.huiyi.muying.ui;

import android.view.View;

/**
 * Sends every click to the onSearchBarClick with the owning activity. The view is all that
 * tells one click from another.
 */
final class DieteticHealthClassifyClickListener implements View.OnClickListener {
    private final DieteticHealthClassifyActivity activity;

    private DieteticHealthClassifyClickListener(DieteticHealthClassifyActivity dieteticHealthClassifyActivity) {
        this.activity = dieteticHealthClassifyActivity;
    }

    public static View.OnClickListener create(DieteticHealthClassifyActivity dieteticHealthClassifyActivity) {
        return new DieteticHealthClassifyClickListener(dieteticHealthClassifyActivity);
    }

    private static View.OnClickListener newInstance(DieteticHealthClassifyActivity dieteticHealthClassifyActivity) {
        return new DieteticHealthClassifyClickListener(dieteticHealthClassifyActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onSearchBarClick(view);
    }
}
