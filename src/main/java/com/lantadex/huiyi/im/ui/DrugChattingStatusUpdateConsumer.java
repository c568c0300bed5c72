/*
 * Success callback that pairs each emitted UpdateChatStatus with a dialog captured in create and
 * passes both to IMChattingDrugActivity.onEndInquirySuccess.
 */
package com.lantadex.huiyi.im.ui;

import android.content.DialogInterface;

import com.lantadex.huiyi.inquiry.entity.UpdateChatStatus;

import io.reactivex.functions.Consumer;

final /* synthetic */ class DrugChattingStatusUpdateConsumer implements Consumer {
    private final IMChattingDrugActivity activity;
    /**
     * Captured once when create is called and handed back unchanged with every emitted status, so
     * the handler gets the dialog without looking it up again.
     */
    private final DialogInterface dialog;

    private DrugChattingStatusUpdateConsumer(IMChattingDrugActivity activity, DialogInterface dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public static Consumer create(IMChattingDrugActivity activity, DialogInterface dialog) {
        return new DrugChattingStatusUpdateConsumer(activity, dialog);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // A value that is not an UpdateChatStatus throws ClassCastException here.
        this.activity.onEndInquirySuccess(this.dialog, (UpdateChatStatus) obj);
    }
}
