/*
 * Casts each received item to Throwable and passes it to onLoadError on the held
 * VaccinationDetailActivity, with no logging or filtering of its own.
 */
package com.lantadex.huiyi.muying.ui;

import io.reactivex.functions.Consumer;

final class VaccinationDetailErrorConsumer implements Consumer {

    private final VaccinationDetailActivity activity;

    private VaccinationDetailErrorConsumer(VaccinationDetailActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(VaccinationDetailActivity activity) {
        return new VaccinationDetailErrorConsumer(activity);
    }

    @Override
    public void accept(Object throwable) throws Exception {
        activity.onLoadError((Throwable) throwable);
    }
}
