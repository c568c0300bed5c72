/*
 * Hands every click on the attached view to PreProductionActivity.showCycleDialog along with that
 * view; nothing here filters repeated taps.
 */
package com.lantadex.huiyi.muying.ui;

import android.view.View;

final class PreProductionPickClickListener implements View.OnClickListener {

    private final PreProductionActivity activity;

    private PreProductionPickClickListener(PreProductionActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(PreProductionActivity activity) {
        return new PreProductionPickClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.showCycleDialog(view);
    }
}
