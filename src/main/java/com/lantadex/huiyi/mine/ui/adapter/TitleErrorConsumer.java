package com.lantadex.huiyi.mine.ui.adapter;

import io.reactivex.functions.Consumer;

/**
 * Error callback for the same chain. It uses the Throwable overload of setCheckResult rather than
 * the Spanned one.
 */
final class TitleErrorConsumer implements Consumer {
    private final ReportDetailAdapter.ImageTitleHolder holder;

    private TitleErrorConsumer(ReportDetailAdapter.ImageTitleHolder imageTitleHolder) {
        this.holder = imageTitleHolder;
    }

    public static Consumer create(ReportDetailAdapter.ImageTitleHolder imageTitleHolder) {
        return new TitleErrorConsumer(imageTitleHolder);
    }

    @Override
    public void accept(Object it) {
        ReportDetailAdapter.setCheckResult(this.holder, (Throwable) it);
    }
}
