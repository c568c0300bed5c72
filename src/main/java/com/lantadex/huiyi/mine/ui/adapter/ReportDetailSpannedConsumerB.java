/*
 * RxJava consumer that puts a parsed Spanned into the check description text of the captured row,
 * using static NewReportDetailAdapter.setCheckDescText.
 */
package com.lantadex.huiyi.mine.ui.adapter;

import android.text.Spanned;

import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.functions.Consumer;

/**
 * 设置解析后的文本
 */
final class ReportDetailSpannedConsumerB implements Consumer<Spanned> {

    private final BaseViewHolder holder;

    private ReportDetailSpannedConsumerB(BaseViewHolder holder) {
        this.holder = holder;
    }

    public static Consumer<Spanned> create(BaseViewHolder holder) {
        return new ReportDetailSpannedConsumerB(holder);
    }

    /**
     * ReportDetailSpannedConsumer differs only in which text it sets.
     */
    @Override
    public void accept(Spanned str) throws Exception {
        NewReportDetailAdapter.setCheckDescText(holder, str);
    }
}
