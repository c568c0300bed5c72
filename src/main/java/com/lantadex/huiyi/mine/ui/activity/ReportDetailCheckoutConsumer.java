/*
 * Holds one ReportDetailActivity and passes each item this RxJava Consumer receives to its
 * bindCheckout as ReportDetailCheckoutData. The constructor is private, so instances come only
 * from the of factory.
 */
package com.lantadex.huiyi.mine.ui.activity;

import com.lantadex.huiyi.mine.entity.ReportDetailCheckoutData;

import io.reactivex.functions.Consumer;

final class ReportDetailCheckoutConsumer implements Consumer {
    private final ReportDetailActivity activity;

    private ReportDetailCheckoutConsumer(final ReportDetailActivity activity) {
        this.activity = activity;
    }

    public static Consumer of(final ReportDetailActivity activity) {
        return new ReportDetailCheckoutConsumer(activity);
    }

    @Override
    public void accept(final Object object) throws Exception {
        this.activity.bindCheckout((ReportDetailCheckoutData) object);
    }
}
