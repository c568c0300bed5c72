/*
 * Casts each received item to a raw List and gives it to onPlanRefreshed on the held activity; the
 * list is raw, so the type of its elements is not checked here.
 */
package com.lantadex.huiyi.muying.ui;

import java.util.List;

import io.reactivex.functions.Consumer;

final class VaccinationPlanRefreshConsumer implements Consumer {

    private final VaccinationPlanActivity activity;

    private VaccinationPlanRefreshConsumer(VaccinationPlanActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(VaccinationPlanActivity activity) {
        return new VaccinationPlanRefreshConsumer(activity);
    }

    @Override
    public void accept(Object refreshedList) throws Exception {
        activity.onPlanRefreshed((List) refreshedList);
    }
}
