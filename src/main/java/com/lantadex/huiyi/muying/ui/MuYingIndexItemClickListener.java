package com.lantadex.huiyi.muying.ui;

import android.view.View;

/**
 * Sends clicks to openBaomaDetail. The activity also has openBabyInfo and openHome as
 * targets, so each listener type is tied to its own handler.
 */
final class MuYingIndexItemClickListener implements View.OnClickListener {
    private final MuYingIndexActivity activity;

    private MuYingIndexItemClickListener(MuYingIndexActivity muYingIndexActivity) {
        this.activity = muYingIndexActivity;
    }

    public static View.OnClickListener create(MuYingIndexActivity muYingIndexActivity) {
        return new MuYingIndexItemClickListener(muYingIndexActivity);
    }

    private static View.OnClickListener newInstance(MuYingIndexActivity muYingIndexActivity) {
        return new MuYingIndexItemClickListener(muYingIndexActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.openBaomaDetail(view);
    }
}
