/*
 * RxJava error consumer that passes the view holder it was created for and the Throwable to static
 * NewReportDetailAdapter.clearCheckResult.
 */
package com.lantadex.huiyi.mine.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.functions.Consumer;

/**
 * 解析失败的回调
 */
final class ReportDetailErrorConsumer implements Consumer<Throwable> {

    private final BaseViewHolder holder;

    private ReportDetailErrorConsumer(BaseViewHolder holder) {
        this.holder = holder;
    }

    public static Consumer<Throwable> create(BaseViewHolder holder) {
        return new ReportDetailErrorConsumer(holder);
    }

    /**
     * The row to update is the captured holder, so the error is handled for the row that started
     * the stream.
     */
    @Override
    public void accept(Throwable t) throws Exception {
        NewReportDetailAdapter.clearCheckResult(holder, t);
    }
}
