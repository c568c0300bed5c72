/*
 * RxJava error Consumer that casts the delivered value to Throwable and hands it to
 * VaccinationPlanActivity.onPlanLoadFailed. The cast fails with ClassCastException for a value of
 * any other type.
 */
package com.lantadex.huiyi.muying.ui;

import io.reactivex.functions.Consumer;

final class VaccinationPlanErrorConsumer2 implements Consumer {
    private final VaccinationPlanActivity activity;

    private VaccinationPlanErrorConsumer2(VaccinationPlanActivity vaccinationPlanActivity) {
        this.activity = vaccinationPlanActivity;
    }

    public static Consumer create(VaccinationPlanActivity vaccinationPlanActivity) {
        return new VaccinationPlanErrorConsumer2(vaccinationPlanActivity);
    }

    @Override
    public void accept(Object value) throws Exception {
        this.activity.onPlanLoadFailed((Throwable) value);
    }
}
