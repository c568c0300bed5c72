/*
 * Bridges an RxJava stream to IMChattingActivity by forwarding each emitted item to
 * onOutlineLoaded; the activity is fixed when create runs and never changes.
 */
package com.lantadex.huiyi.im.ui;

import com.lantadex.huiyi.im.entity.CustomizeMsgOutline;

import io.reactivex.functions.Consumer;

final /* synthetic */ class ChattingCustomizeMsgConsumer implements Consumer {
    private final IMChattingActivity activity;

    private ChattingCustomizeMsgConsumer(IMChattingActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(IMChattingActivity activity) {
        return new ChattingCustomizeMsgConsumer(activity);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // Expects a CustomizeMsgOutline; any other emitted type makes accept throw
        // ClassCastException before the activity is reached.
        this.activity.onOutlineLoaded((CustomizeMsgOutline) obj);
    }
}
