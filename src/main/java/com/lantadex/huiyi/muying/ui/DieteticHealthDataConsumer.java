/*
 * Connects an RxJava subscription to DieteticHealthActivity. create wraps one activity, and accept
 * does nothing but cast and forward.
 */
package com.lantadex.huiyi.muying.ui;

import com.lantadex.huiyi.muying.entity.CanEatData;

import io.reactivex.functions.Consumer;

/**
 * Success callback that hands each CanEatData the RxJava stream emits to handleFoodData, along
 * with the activity.
 */
final class DieteticHealthDataConsumer implements Consumer {
    private final DieteticHealthActivity activity;

    private DieteticHealthDataConsumer(DieteticHealthActivity dieteticHealthActivity) {
        this.activity = dieteticHealthActivity;
    }

    /**
     * Returns a new consumer on every call.
     */
    public static Consumer create(DieteticHealthActivity dieteticHealthActivity) {
        return new DieteticHealthDataConsumer(dieteticHealthActivity);
    }

    private static Consumer newInstance(DieteticHealthActivity dieteticHealthActivity) {
        return new DieteticHealthDataConsumer(dieteticHealthActivity);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // A non-CanEatData item makes this cast throw ClassCastException, so handleFoodData
        // receives only CanEatData.
        this.activity.handleFoodData((CanEatData) obj);
    }
}
