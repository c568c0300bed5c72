/*
 * RxJava consumer that casts each emitted item to BabyVaccineDetail and hands it to showDetail on
 * the held activity; any other item type fails with ClassCastException, while null passes through.
 */
package com.lantadex.huiyi.muying.ui;

import com.lantadex.huiyi.muying.entity.BabyVaccineDetail;

import io.reactivex.functions.Consumer;

final class VaccinationDetailConsumer implements Consumer {

    private final VaccinationDetailActivity activity;

    private VaccinationDetailConsumer(VaccinationDetailActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(VaccinationDetailActivity activity) {
        return new VaccinationDetailConsumer(activity);
    }

    @Override
    public void accept(Object vaccineDetail) throws Exception {
        activity.showDetail((BabyVaccineDetail) vaccineDetail);
    }
}
