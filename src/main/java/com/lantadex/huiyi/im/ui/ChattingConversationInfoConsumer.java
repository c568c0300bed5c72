/*
 * Adapts IMChattingActivity to an RxJava Consumer so each emitted item goes to
 * onConversationInfoLoaded; create is the only way to build one because the constructor is
 * private.
 */
package com.lantadex.huiyi.im.ui;

import com.lantadex.huiyi.im.entity.ConversationInfo;

import io.reactivex.functions.Consumer;

final /* synthetic */ class ChattingConversationInfoConsumer implements Consumer {
    private final IMChattingActivity activity;

    private ChattingConversationInfoConsumer(IMChattingActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(IMChattingActivity activity) {
        return new ChattingConversationInfoConsumer(activity);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The cast expects ConversationInfo; any other emitted type makes accept throw
        // ClassCastException.
        this.activity.onConversationInfoLoaded((ConversationInfo) obj);
    }
}
