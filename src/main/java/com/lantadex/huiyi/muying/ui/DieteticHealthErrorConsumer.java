/*
 * Adapts an RxJava error Consumer to DieteticHealthActivity. It holds the activity given to create
 * and forwards each failure without handling it itself.
 */
package com.lantadex.huiyi.muying.ui;

import io.reactivex.functions.Consumer;

/**
 * Error callback for the subscription. The Throwable goes to the activity's handleError.
 */
final class DieteticHealthErrorConsumer implements Consumer {
    private final DieteticHealthActivity activity;

    private DieteticHealthErrorConsumer(DieteticHealthActivity dieteticHealthActivity) {
        this.activity = dieteticHealthActivity;
    }

    public static Consumer create(DieteticHealthActivity dieteticHealthActivity) {
        return new DieteticHealthErrorConsumer(dieteticHealthActivity);
    }

    private static Consumer newInstance(DieteticHealthActivity dieteticHealthActivity) {
        return new DieteticHealthErrorConsumer(dieteticHealthActivity);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The Throwable cast matches what RxJava passes to an error consumer, and all handling of
        // the failure is left to handleError.
        this.activity.handleError((Throwable) obj);
    }
}
