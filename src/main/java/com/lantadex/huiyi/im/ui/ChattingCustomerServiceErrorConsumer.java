/*
 * Adapts IMChattingActivity to an RxJava Consumer that hands each received Throwable to
 * onCustomerServiceError, so it fits where a subscription expects an error callback.
 */
package com.lantadex.huiyi.im.ui;

import io.reactivex.functions.Consumer;

final /* synthetic */ class ChattingCustomerServiceErrorConsumer implements Consumer {
    private final IMChattingActivity activity;

    private ChattingCustomerServiceErrorConsumer(IMChattingActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(IMChattingActivity activity) {
        return new ChattingCustomerServiceErrorConsumer(activity);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The cast assumes only Throwables arrive; any other value throws ClassCastException from
        // accept.
        this.activity.onCustomerServiceError((Throwable) obj);
    }
}
