package com.lantadex.huiyi.muying.ui;

import android.view.View;

/**
 * Sends clicks to openBabyInfo rather than openBaomaDetail or openHome. The view is the
 * only click detail forwarded.
 */
final class MuYingIndexPrimaryClickListener implements View.OnClickListener {
    private final MuYingIndexActivity activity;

    private MuYingIndexPrimaryClickListener(MuYingIndexActivity muYingIndexActivity) {
        this.activity = muYingIndexActivity;
    }

    public static View.OnClickListener create(MuYingIndexActivity muYingIndexActivity) {
        return new MuYingIndexPrimaryClickListener(muYingIndexActivity);
    }

    private static View.OnClickListener newInstance(MuYingIndexActivity muYingIndexActivity) {
        return new MuYingIndexPrimaryClickListener(muYingIndexActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.openBabyInfo(view);
    }
}
