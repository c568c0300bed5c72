/*
 * RxJava Consumer that casts each item to Throwable and hands it to the bound
 * ReportDetailActivity's showLoadError. The constructor is private, so instances come only from
 * of.
 */
package com.lantadex.huiyi.mine.ui.activity;

import io.reactivex.functions.Consumer;

final class ReportDetailErrorConsumer implements Consumer {
    private final ReportDetailActivity activity;

    private ReportDetailErrorConsumer(final ReportDetailActivity activity) {
        this.activity = activity;
    }

    public static Consumer of(final ReportDetailActivity activity) {
        return new ReportDetailErrorConsumer(activity);
    }

    @Override
    public void accept(final Object object) throws Exception {
        this.activity.showLoadError((Throwable) object);
    }
}
