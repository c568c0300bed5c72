package com.lantadex.huiyi.im.ui;

import io.reactivex.functions.Consumer;

/**
 * Stateless, so one shared instance serves all subscribers. Errors go to logInquiryFeeError.
 */
final class DrugStaticErrorHandler implements Consumer {
    private static final DrugStaticErrorHandler INSTANCE = new DrugStaticErrorHandler();

    private DrugStaticErrorHandler() {}

    public static Consumer get() {
        return INSTANCE;
    }

    @Override
    public void accept(Object p0) throws Exception {
        IMChattingDrugActivity.logInquiryFeeError((Throwable) p0);
    }
}
