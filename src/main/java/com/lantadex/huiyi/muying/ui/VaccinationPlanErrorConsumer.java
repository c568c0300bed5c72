/*
 * Error consumer that casts each item to Throwable and hands it to onPlanLoadFailed on the held
 * VaccinationPlanActivity, doing nothing before or after the call.
 */
package com.lantadex.huiyi.muying.ui;

import io.reactivex.functions.Consumer;

final class VaccinationPlanErrorConsumer implements Consumer {

    private final VaccinationPlanActivity activity;

    private VaccinationPlanErrorConsumer(VaccinationPlanActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(VaccinationPlanActivity activity) {
        return new VaccinationPlanErrorConsumer(activity);
    }

    @Override
    public void accept(Object throwable) throws Exception {
        activity.onPlanLoadFailed((Throwable) throwable);
    }
}
