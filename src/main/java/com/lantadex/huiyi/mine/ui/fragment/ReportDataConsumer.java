/*
 * RxJava success callback that passes each ReportData it receives to the held ReportFragment's
 * onReportLoaded; the data is forwarded as is, with no checks.
 */
package com.lantadex.huiyi.mine.ui.fragment;

import com.lantadex.huiyi.mine.entity.ReportData;

import io.reactivex.functions.Consumer;

final class ReportDataConsumer implements Consumer<ReportData> {
    public static Consumer<ReportData> create(ReportFragment fragment) {
        return new ReportDataConsumer(fragment);
    }

    private final ReportFragment fragment;

    private ReportDataConsumer(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(ReportData data) throws Exception {
            fragment.onReportLoaded(data);

    }
}
