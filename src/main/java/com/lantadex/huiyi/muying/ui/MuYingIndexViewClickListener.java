package com.lantadex.huiyi.muying.ui;

import android.view.View;

/**
 * Forwards clicks straight to the activity's openHome. The view is the only click detail
 * passed, so one instance can serve several views.
 */
final class MuYingIndexViewClickListener implements View.OnClickListener {
    private final MuYingIndexActivity activity;

    private MuYingIndexViewClickListener(MuYingIndexActivity muYingIndexActivity) {
        this.activity = muYingIndexActivity;
    }

    public static View.OnClickListener create(MuYingIndexActivity muYingIndexActivity) {
        return new MuYingIndexViewClickListener(muYingIndexActivity);
    }

    private static View.OnClickListener newInstance(MuYingIndexActivity muYingIndexActivity) {
        return new MuYingIndexViewClickListener(muYingIndexActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.openHome(view);
    }
}
