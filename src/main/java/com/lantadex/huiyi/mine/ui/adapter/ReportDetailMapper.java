/*
 * RxJava mapping step that turns a string into Spanned by calling static
 * NewReportDetailAdapter.parseCheckDescHtml with the captured view holder.
 * ReportDetailStringMapper does the same for the check result.
 */
package com.lantadex.huiyi.mine.ui.adapter;

import android.text.Spanned;

import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.functions.Function;

/**
 * 将文本解析为 Spanned
 */
final class ReportDetailMapper implements Function<String, Spanned> {

    private final BaseViewHolder holder;

    private ReportDetailMapper(BaseViewHolder holder) {
        this.holder = holder;
    }

    public static Function<String, Spanned> create(BaseViewHolder holder) {
        return new ReportDetailMapper(holder);
    }

    /**
     * Any exception from the parse goes into the stream as an error.
     */
    @Override
    public Spanned apply(String s) throws Exception {
        return NewReportDetailAdapter.parseCheckDescHtml(holder, s);
    }
}
