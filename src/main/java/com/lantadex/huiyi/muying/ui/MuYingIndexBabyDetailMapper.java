/*
 * Casts each RxJava item to BabyDetailData and emits whatever the held activity's prepareBabyData
 * returns for it.
 */
package com.lantadex.huiyi.muying.ui;

import com.lantadex.huiyi.muying.entity.BabyDetailData;

import io.reactivex.functions.Function;

final class MuYingIndexBabyDetailMapper implements Function {

    private final MuYingIndexActivity activity;

    private MuYingIndexBabyDetailMapper(MuYingIndexActivity activity) {
        this.activity = activity;
    }

    public static Function create(MuYingIndexActivity activity) {
        return new MuYingIndexBabyDetailMapper(activity);
    }

    @Override
    public Object apply(Object babyDetail) throws Exception {
        // Any other item type throws ClassCastException here, which the stream then delivers as an
        // error.
        return activity.prepareBabyData((BabyDetailData) babyDetail);
    }
}
