/*
 * Wraps a WeightActivity in an RxJava Consumer, so an error callback can be handed to a
 * subscription without an anonymous class. Each factory call returns a new instance that holds the
 * given activity.
 */
package com.lantadex.huiyi.devices.ui.weight;

import io.reactivex.functions.Consumer;

/**
 * Forwards a height-loading error to WeightActivity.onFetchHeightError. The cast assumes a
 * Throwable.
 */
final class ErrorConsumer implements Consumer {
    private final WeightActivity activity;

    private ErrorConsumer(WeightActivity activity) {
        this.activity = activity;
    }

    public static Consumer of(WeightActivity weightActivity) {
        return new ErrorConsumer(weightActivity);
    }

    @Override
    public void accept(Object o) throws Exception {
        activity.onFetchHeightError((Throwable) o);
    }
}
