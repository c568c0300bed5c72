/*
 * Error callback that sends each received Throwable from a subscription to
 * IMChattingDrugActivity.logInquiryFeeError; create still takes the activity so its signature
 * matches the other factories here.
 */
package com.lantadex.huiyi.im.ui;

import io.reactivex.functions.Consumer;

final /* synthetic */ class DrugChattingErrorLogConsumer implements Consumer {
    private final IMChattingDrugActivity activity;

    private DrugChattingErrorLogConsumer(IMChattingDrugActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(IMChattingDrugActivity activity) {
        return new DrugChattingErrorLogConsumer(activity);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The activity's static logger, as DrugChattingStaticErrorConsumer; a non-Throwable value throws
        // ClassCastException.
        IMChattingDrugActivity.logInquiryFeeError((Throwable) obj);
    }
}
