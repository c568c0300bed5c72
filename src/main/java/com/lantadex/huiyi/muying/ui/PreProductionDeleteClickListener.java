package com.lantadex.huiyi.muying.ui;

import android.view.View;

/**
 * Forwards to showLastMenstruationDialog with the clicked view. This class asks for no confirmation itself.
 */
final class PreProductionDeleteClickListener implements View.OnClickListener {

    private final PreProductionActivity activity;

    private PreProductionDeleteClickListener(PreProductionActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(PreProductionActivity activity) {
        return new PreProductionDeleteClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.showLastMenstruationDialog(view);
    }
}
