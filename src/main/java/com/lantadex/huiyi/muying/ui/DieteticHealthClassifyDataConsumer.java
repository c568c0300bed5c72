/*
 * Connects an RxJava subscription to DieteticHealthClassifyActivity. create builds one consumer
 * per activity, and accept forwards each item without doing any work of its own.
 */
package com.lantadex.huiyi.muying.ui;

import com.lantadex.huiyi.muying.entity.CanEatData;

import io.reactivex.functions.Consumer;

/**
 * Success callback for the classify screen's stream. Each emitted CanEatData is handed to
 * handleFoodData with the activity.
 */
final class DieteticHealthClassifyDataConsumer implements Consumer {
    /**
     * Strong reference, held for as long as the subscription keeps this consumer.
     */
    private final DieteticHealthClassifyActivity activity;

    private DieteticHealthClassifyDataConsumer(DieteticHealthClassifyActivity dieteticHealthClassifyActivity) {
        this.activity = dieteticHealthClassifyActivity;
    }

    public static Consumer create(DieteticHealthClassifyActivity dieteticHealthClassifyActivity) {
        return new DieteticHealthClassifyDataConsumer(dieteticHealthClassifyActivity);
    }

    private static Consumer newInstance(DieteticHealthClassifyActivity dieteticHealthClassifyActivity) {
        return new DieteticHealthClassifyDataConsumer(dieteticHealthClassifyActivity);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The cast expects CanEatData; any other emitted type throws ClassCastException here,
        // before handleFoodData runs.
        this.activity.handleFoodData((CanEatData) obj);
    }
}
