/*
 * An RxJava consumer that casts each emitted value to UpdateChatStatus. It hands that value,
 * together with the dialog captured at creation, to onEndInquirySuccess on the bound activity.
 */
package com.lantadex.huiyi.im.ui;

import android.content.DialogInterface;

import com.lantadex.huiyi.inquiry.entity.UpdateChatStatus;

import io.reactivex.functions.Consumer;

final class ChattingStatusHandler implements Consumer {
    private final IMChattingActivity activity;
    /**
     * Set once by create and passed back unchanged on every emission.
     */
    private final DialogInterface    dialog;

    private ChattingStatusHandler(IMChattingActivity activity, DialogInterface dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public static Consumer create(IMChattingActivity activity, DialogInterface dialog) {
        return new ChattingStatusHandler(activity, dialog);
    }

    @Override
    public void accept(Object p0) throws Exception {
        activity.onEndInquirySuccess(dialog, (UpdateChatStatus) p0);
    }
}
