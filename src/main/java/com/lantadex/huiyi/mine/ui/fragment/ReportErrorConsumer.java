/*
 * RxJava error callback paired with ReportDataConsumer: every Throwable it receives goes,
 * unchanged, to the held ReportFragment's onReportError.
 */
package com.lantadex.huiyi.mine.ui.fragment;

import io.reactivex.functions.Consumer;

final class ReportErrorConsumer implements Consumer<Throwable> {
    public static Consumer<Throwable> create(ReportFragment fragment) {
        return new ReportErrorConsumer(fragment);
    }

    private final ReportFragment fragment;

    private ReportErrorConsumer(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
            fragment.onReportError(throwable);

    }
}
