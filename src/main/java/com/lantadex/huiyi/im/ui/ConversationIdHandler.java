/*
 * An RxJava consumer that pairs each emitted Long with the ConversationInfo captured at creation
 * and calls sendMyInquiryInfo on the bound IMChattingDrugActivity. The same info object goes with
 * every emission, and a value that is not a Long throws ClassCastException.
 */
package com.lantadex.huiyi.im.ui;

import com.lantadex.huiyi.im.entity.ConversationInfo;

import io.reactivex.functions.Consumer;

final class ConversationIdHandler implements Consumer {
    private final IMChattingDrugActivity activity;
    private final ConversationInfo     info;

    private ConversationIdHandler(IMChattingDrugActivity activity, ConversationInfo info) {
        this.activity = activity;
        this.info = info;
    }

    public static Consumer create(IMChattingDrugActivity activity, ConversationInfo info) {
        return new ConversationIdHandler(activity, info);
    }

    @Override
    public void accept(Object p0) throws Exception {
        activity.sendMyInquiryInfo(info, (Long) p0);
    }
}
