package com.lantadex.huiyi.muying.ui;

import android.view.View;

/**
 * Routes each click to showCalculator. Nothing here filters repeated taps, so each tap calls it
 * again.
 */
final class PreProductionSubmitClickListener implements View.OnClickListener {

    private final PreProductionActivity activity;

    private PreProductionSubmitClickListener(PreProductionActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(PreProductionActivity activity) {
        return new PreProductionSubmitClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.showCalculator(view);
    }
}
