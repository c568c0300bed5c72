package com.lantadex.huiyi.muying.ui;

import android.view.View;

/**
 * The vaccine notification of a born baby's card: every click goes to openVaccineSchedule with the
 * clicked view.
 */
final class MuYingIndexSubClickListener implements View.OnClickListener {

    private final MuYingIndexActivity activity;

    private MuYingIndexSubClickListener(MuYingIndexActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MuYingIndexActivity activity) {
        return new MuYingIndexSubClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.openVaccineSchedule(view);
    }
}
