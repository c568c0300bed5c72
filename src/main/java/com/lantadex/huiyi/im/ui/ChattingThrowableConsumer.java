/*
 * Error callback that forwards each received Throwable to IMChattingActivity.onInfoError on the
 * activity given to create.
 */
package com.lantadex.huiyi.im.ui;

import io.reactivex.functions.Consumer;

final /* synthetic */ class ChattingThrowableConsumer implements Consumer {
    private final IMChattingActivity activity;

    private ChattingThrowableConsumer(IMChattingActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(IMChattingActivity activity) {
        return new ChattingThrowableConsumer(activity);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // A non-Throwable value throws ClassCastException from accept.
        this.activity.onInfoError((Throwable) obj);
    }
}
