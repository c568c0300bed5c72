/*
 * Routes each click to PreProductionActivity.calculate with the clicked view; instances come from
 * create and hold only the activity reference.
 */
package com.lantadex.huiyi.muying.ui;

import android.view.View;

final class PreProductionClickListener implements View.OnClickListener {

    private final PreProductionActivity activity;

    private PreProductionClickListener(PreProductionActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(PreProductionActivity activity) {
        return new PreProductionClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.calculate(view);
    }
}
