/*
 * Passes each Throwable a subscription delivers to the bound activity's instance method logError,
 * so it can be used as an error callback.
 */
package com.lantadex.huiyi.im.ui;

import io.reactivex.functions.Consumer;

final /* synthetic */ class ChattingErrorLogConsumer implements Consumer {
    private final IMChattingActivity activity;

    private ChattingErrorLogConsumer(IMChattingActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(IMChattingActivity activity) {
        return new ChattingErrorLogConsumer(activity);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // A non-Throwable value throws ClassCastException from accept.
        this.activity.logError((Throwable) obj);
    }
}
