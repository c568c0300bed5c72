/*
 * Rx error callback for a report detail row. It casts the emitted value to Throwable and passes
 * it, with the captured holder, to NewReportDetailAdapter.clearCheckResult.
 */
package com.lantadex.huiyi.mine.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.functions.Consumer;

final class ReportErrorConsumer implements Consumer {
    private final BaseViewHolder holder;

    private ReportErrorConsumer(BaseViewHolder baseViewHolder) {
        this.holder = baseViewHolder;
    }

    public static Consumer create(BaseViewHolder baseViewHolder) {
        return new ReportErrorConsumer(baseViewHolder);
    }

    @Override
    public void accept(Object obj) throws Exception {
        NewReportDetailAdapter.clearCheckResult(this.holder, (Throwable) obj);
    }
}
