/*
 * Forwards each DoctAssist emitted by a subscription to
 * IMChattingActivity.onDoctAssistLoadedWithTip, differing from ChattingDoctAssistUpdateConsumer
 * only in which activity method receives the value.
 */
package com.lantadex.huiyi.im.ui;

import com.lantadex.huiyi.im.entity.DoctAssist;

import io.reactivex.functions.Consumer;

final /* synthetic */ class ChattingDoctAssistConsumer implements Consumer {
    private final IMChattingActivity activity;

    private ChattingDoctAssistConsumer(IMChattingActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(IMChattingActivity activity) {
        return new ChattingDoctAssistConsumer(activity);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // A value that is not a DoctAssist throws ClassCastException here.
        this.activity.onDoctAssistLoadedWithTip((DoctAssist) obj);
    }
}
