/*
 * Casts each received item to a raw List and passes it to onPlanLoaded;
 * VaccinationPlanRefreshConsumer does the same but calls onPlanRefreshed.
 */
package com.lantadex.huiyi.muying.ui;

import java.util.List;

import io.reactivex.functions.Consumer;

final class VaccinationPlanListConsumer implements Consumer {

    private final VaccinationPlanActivity activity;

    private VaccinationPlanListConsumer(VaccinationPlanActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(VaccinationPlanActivity activity) {
        return new VaccinationPlanListConsumer(activity);
    }

    @Override
    public void accept(Object planList) throws Exception {
        activity.onPlanLoaded((List) planList);
    }
}
