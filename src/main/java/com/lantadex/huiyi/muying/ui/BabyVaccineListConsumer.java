/*
 * Receives an emitted list and forwards it, cast to a raw List, to
 * BabyVaccineActivity.showVaccinePlans. Element types are not checked here, so a mismatch shows up
 * only where the activity reads the elements.
 */
package com.lantadex.huiyi.muying.ui;

import java.util.List;

import io.reactivex.functions.Consumer;

final class BabyVaccineListConsumer implements Consumer {
    private final BabyVaccineActivity activity;

    private BabyVaccineListConsumer(BabyVaccineActivity babyVaccineActivity) {
        this.activity = babyVaccineActivity;
    }

    public static Consumer create(BabyVaccineActivity babyVaccineActivity) {
        return new BabyVaccineListConsumer(babyVaccineActivity);
    }

    @Override
    public void accept(Object value) throws Exception {
        this.activity.showVaccinePlans((List) value);
    }
}
