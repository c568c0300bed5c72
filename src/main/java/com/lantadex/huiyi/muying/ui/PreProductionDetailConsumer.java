/*
 * RxJava consumer that casts each item to BabyDetailData and passes it to the held activity's
 * fillBabyDetail; an item of another type throws ClassCastException before the call.
 */
package com.lantadex.huiyi.muying.ui;

import com.lantadex.huiyi.muying.entity.BabyDetailData;

import io.reactivex.functions.Consumer;

final class PreProductionDetailConsumer implements Consumer {

    private final PreProductionActivity activity;

    private PreProductionDetailConsumer(PreProductionActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(PreProductionActivity activity) {
        return new PreProductionDetailConsumer(activity);
    }

    @Override
    public void accept(Object babyDetail) throws Exception {
        activity.fillBabyDetail((BabyDetailData) babyDetail);
    }
}
