/*
 * An RxJava consumer that casts each emitted value to ConversationInfo and passes it to
 * showConversationInfo on the activity given to create. A value of another type throws
 * ClassCastException inside accept.
 */
package com.lantadex.huiyi.im.ui;

import com.lantadex.huiyi.im.entity.ConversationInfo;

import io.reactivex.functions.Consumer;

final class DrugConversationHandler implements Consumer {
    private final IMChattingDrugActivity activity;

    private DrugConversationHandler(IMChattingDrugActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(IMChattingDrugActivity activity) {
        return new DrugConversationHandler(activity);
    }

    @Override
    public void accept(Object p0) throws Exception {
        activity.showConversationInfo((ConversationInfo) p0);
    }
}
