/*
 * Error callback for a subscription that sends each received Throwable to
 * IMChattingActivity.onDoctAssistError on the activity bound in create.
 */
package com.lantadex.huiyi.im.ui;

import io.reactivex.functions.Consumer;

final /* synthetic */ class ChattingFailureHandler implements Consumer {
    private final IMChattingActivity activity;

    private ChattingFailureHandler(IMChattingActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(IMChattingActivity activity) {
        return new ChattingFailureHandler(activity);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // A non-Throwable value throws ClassCastException from accept.
        this.activity.onDoctAssistError((Throwable) obj);
    }
}
