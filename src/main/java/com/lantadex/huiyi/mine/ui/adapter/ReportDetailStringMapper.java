/*
 * RxJava mapping step that turns a string into Spanned by calling static
 * NewReportDetailAdapter.parseCheckResultHtml with the captured view holder. ReportDetailMapper is
 * the matching step for the description.
 */
package com.lantadex.huiyi.mine.ui.adapter;

import android.text.Spanned;

import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.functions.Function;

/**
 * 将文本解析为 Spanned
 */
final class ReportDetailStringMapper implements Function<String, Spanned> {

    private final BaseViewHolder holder;

    private ReportDetailStringMapper(BaseViewHolder holder) {
        this.holder = holder;
    }

    public static Function<String, Spanned> create(BaseViewHolder holder) {
        return new ReportDetailStringMapper(holder);
    }

    /**
     * Any exception from the parse goes into the stream as an error.
     */
    @Override
    public Spanned apply(String s) throws Exception {
        return NewReportDetailAdapter.parseCheckResultHtml(holder, s);
    }
}
