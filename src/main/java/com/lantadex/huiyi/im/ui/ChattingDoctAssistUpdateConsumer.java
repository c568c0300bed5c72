/*
 * Forwards each DoctAssist emitted by a subscription to IMChattingActivity.onDoctAssistLoaded, the
 * same input type that ChattingDoctAssistConsumer sends to onDoctAssistLoadedWithTip instead.
 */
package com.lantadex.huiyi.im.ui;

import com.lantadex.huiyi.im.entity.DoctAssist;

import io.reactivex.functions.Consumer;

final /* synthetic */ class ChattingDoctAssistUpdateConsumer implements Consumer {
    private final IMChattingActivity activity;

    private ChattingDoctAssistUpdateConsumer(IMChattingActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(IMChattingActivity activity) {
        return new ChattingDoctAssistUpdateConsumer(activity);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // A value that is not a DoctAssist throws ClassCastException here.
        this.activity.onDoctAssistLoaded((DoctAssist) obj);
    }
}
