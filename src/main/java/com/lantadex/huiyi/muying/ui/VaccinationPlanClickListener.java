/*
 * Forwards every click on the attached view, with that view, to
 * VaccinationPlanActivity.onRetryClick; create returns a fresh listener on each call.
 */
package com.lantadex.huiyi.muying.ui;

import android.view.View;

final class VaccinationPlanClickListener implements View.OnClickListener {

    private final VaccinationPlanActivity activity;

    private VaccinationPlanClickListener(VaccinationPlanActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(VaccinationPlanActivity activity) {
        return new VaccinationPlanClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onRetryClick(view);
    }
}
