/*
 * RxJava consumer that puts a parsed Spanned into the check result text of the captured row, using
 * static NewReportDetailAdapter.setCheckResultText.
 */
package com.lantadex.huiyi.mine.ui.adapter;

import android.text.Spanned;

import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.functions.Consumer;

/**
 * 设置解析后的文本
 */
final class ReportDetailSpannedConsumer implements Consumer<Spanned> {

    private final BaseViewHolder holder;

    private ReportDetailSpannedConsumer(BaseViewHolder holder) {
        this.holder = holder;
    }

    public static Consumer<Spanned> create(BaseViewHolder holder) {
        return new ReportDetailSpannedConsumer(holder);
    }

    /**
     * The holder is the one captured at creation, so the text lands on that row.
     */
    @Override
    public void accept(Spanned str) throws Exception {
        NewReportDetailAdapter.setCheckResultText(holder, str);
    }
}
