/*
 * Holds one ReportDetailActivity and passes each item this RxJava Consumer receives to its
 * bindImage as ReportDetailImageData. The constructor is private, so instances come only from the
 * of factory.
 */
package com.lantadex.huiyi.mine.ui.activity;

import com.lantadex.huiyi.mine.entity.ReportDetailImageData;

import io.reactivex.functions.Consumer;

final class ReportDetailImageConsumer implements Consumer {
    private final ReportDetailActivity activity;

    private ReportDetailImageConsumer(final ReportDetailActivity activity) {
        this.activity = activity;
    }

    public static Consumer of(final ReportDetailActivity activity) {
        return new ReportDetailImageConsumer(activity);
    }

    @Override
    public void accept(final Object object) throws Exception {
        this.activity.bindImage((ReportDetailImageData) object);
    }
}
