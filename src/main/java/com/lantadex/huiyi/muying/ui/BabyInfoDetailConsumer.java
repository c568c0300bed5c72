/*
 * RxJava Consumer that receives the loaded baby detail and passes it to fillBabyInfo. The value
 * arrives untyped and is cast to BabyDetailData, so any other emitted type throws
 * ClassCastException inside accept.
 */
package com.lantadex.huiyi.muying.ui;

import com.lantadex.huiyi.muying.entity.BabyDetailData;

import io.reactivex.functions.Consumer;

final class BabyInfoDetailConsumer implements Consumer {
    private final BabyInfoActivity activity;

    private BabyInfoDetailConsumer(BabyInfoActivity babyInfoActivity) {
        this.activity = babyInfoActivity;
    }

    public static Consumer create(BabyInfoActivity babyInfoActivity) {
        return new BabyInfoDetailConsumer(babyInfoActivity);
    }

    @Override
    public void accept(Object value) throws Exception {
        this.activity.fillBabyInfo((BabyDetailData) value);
    }
}
