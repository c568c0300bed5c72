/*
 * On each click of the attached view, calls resetCalculator on the held PreProductionActivity with
 * that view, and does no work of its own beyond this hand-off.
 */
package com.lantadex.huiyi.muying.ui;

import android.view.View;

final class PreProductionCancelClickListener implements View.OnClickListener {

    private final PreProductionActivity activity;

    private PreProductionCancelClickListener(PreProductionActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(PreProductionActivity activity) {
        return new PreProductionCancelClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.resetCalculator(view);
    }
}
