package com.lantadex.huiyi.mine.ui.adapter;

import io.reactivex.functions.Consumer;

/**
 * Error counterpart of SpannedTitleConsumer: it clears the check result of the same holder.
 */
final class ErrorTitleConsumer implements Consumer<Throwable> {
    private final ReportDetailAdapter.ImageTitleHolder holder;

    private ErrorTitleConsumer(ReportDetailAdapter.ImageTitleHolder holder) {
        this.holder = holder;
    }

    public static Consumer<Throwable> of(ReportDetailAdapter.ImageTitleHolder holder) {
        return new ErrorTitleConsumer(holder);
    }

    @Override
    public void accept(Throwable throwable) {
        holder.mCheckResult.setText("");
    }
}
