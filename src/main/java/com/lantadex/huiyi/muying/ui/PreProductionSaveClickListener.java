package com.lantadex.huiyi.muying.ui;

import android.view.View;

/**
 * Every click runs showYourDateDialog with the clicked view, whichever view the listener is attached to.
 */
final class PreProductionSaveClickListener implements View.OnClickListener {

    private final PreProductionActivity activity;

    private PreProductionSaveClickListener(PreProductionActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(PreProductionActivity activity) {
        return new PreProductionSaveClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.showYourDateDialog(view);
    }
}
