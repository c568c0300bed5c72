/*
 * Receives Boolean values from an RxJava stream and hands each one straight to
 * BroswerActivity.onCameraPermission; it keeps only the activity, set once by the private
 * constructor through create.
 */
package com.lantadex.huiyi.broswer.ui;

import io.reactivex.functions.Consumer;

final class BroswerRxConsumer implements Consumer<Boolean> {
    private final BroswerActivity activity;

    private BroswerRxConsumer(BroswerActivity broswerActivity) {
        this.activity = broswerActivity;
    }

    public static Consumer<Boolean> create(BroswerActivity broswerActivity) {
        return new BroswerRxConsumer(broswerActivity);
    }

    @Override
    public void accept(Boolean granted) {
        this.activity.onCameraPermission(granted);
    }
}
