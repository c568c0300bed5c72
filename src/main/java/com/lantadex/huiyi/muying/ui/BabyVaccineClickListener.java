/*
 * Click listener bound to a BabyVaccineActivity that calls onChoosePlanClick with the clicked view
 * each time it fires. create is the only public way to get one.
 */
package com.lantadex.huiyi.muying.ui;

import android.view.View;

final class BabyVaccineClickListener implements android.view.View.OnClickListener {
    private final BabyVaccineActivity activity;

    private BabyVaccineClickListener(BabyVaccineActivity babyVaccineActivity) {
        this.activity = babyVaccineActivity;
    }

    public static View.OnClickListener create(BabyVaccineActivity babyVaccineActivity) {
        return new BabyVaccineClickListener(babyVaccineActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onChoosePlanClick(view);
    }
}
