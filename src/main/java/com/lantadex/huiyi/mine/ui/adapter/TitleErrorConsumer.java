package com.lantadex.huiyi.mine.ui.adapter;

import io.reactivex.functions.Consumer;

/**
 * Error callback for the same chain: it clears the check result instead of showing a Spanned.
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
        this.holder.mCheckResult.setText("");
    }
}
