/*
 * This consumer is bound to a single IMChattingDrugActivity at create. Unlike the static error
 * loggers here, it calls an instance method, so it keeps that activity reachable for as long as
 * the consumer itself is reachable.
 */
package com.lantadex.huiyi.im.ui;

import io.reactivex.functions.Consumer;

/**
 * Forwards the request error to showLoadInfoError on the activity held here.
 */
final class DrugErrorReporter implements Consumer {
    private final IMChattingDrugActivity activity;

    private DrugErrorReporter(IMChattingDrugActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(IMChattingDrugActivity activity) {
        return new DrugErrorReporter(activity);
    }

    @Override
    public void accept(Object p0) throws Exception {
        activity.showLoadInfoError((Throwable) p0);
    }
}
