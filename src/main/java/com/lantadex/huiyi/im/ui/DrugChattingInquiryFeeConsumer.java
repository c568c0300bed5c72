/*
 * Forwards each InquiryFee emitted by a subscription to IMChattingDrugActivity.showInquiryFee on
 * the activity bound when create ran.
 */
package com.lantadex.huiyi.im.ui;

import com.lantadex.huiyi.inquiry.entity.InquiryFee;

import io.reactivex.functions.Consumer;

final /* synthetic */ class DrugChattingInquiryFeeConsumer implements Consumer {
    private final IMChattingDrugActivity activity;

    private DrugChattingInquiryFeeConsumer(IMChattingDrugActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(IMChattingDrugActivity activity) {
        return new DrugChattingInquiryFeeConsumer(activity);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // A value that is not an InquiryFee throws ClassCastException before the activity is
        // reached.
        this.activity.showInquiryFee((InquiryFee) obj);
    }
}
