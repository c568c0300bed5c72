/*
 * An RxJava consumer that casts each emitted value to InquiryFee and passes it to
 * onInquiryFeeLoaded on the activity given to create. Any other type throws ClassCastException
 * before the activity is reached.
 */
package com.lantadex.huiyi.im.ui;

import com.lantadex.huiyi.inquiry.entity.InquiryFee;

import io.reactivex.functions.Consumer;

final class ChattingInquiryFeeHandler implements Consumer {
    private final IMChattingActivity activity;

    private ChattingInquiryFeeHandler(IMChattingActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(IMChattingActivity activity) {
        return new ChattingInquiryFeeHandler(activity);
    }

    @Override
    public void accept(Object p0) throws Exception {
        activity.onInquiryFeeLoaded((InquiryFee) p0);
    }
}
