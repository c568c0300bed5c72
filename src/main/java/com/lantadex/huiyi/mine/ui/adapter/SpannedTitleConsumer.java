package com.lantadex.huiyi.mine.ui.adapter;

import android.text.Spanned;

import io.reactivex.functions.Consumer;

/**
 * Shows a Spanned as the check result of the holder it was created with.
 * Instances come only from of().
 */
final class SpannedTitleConsumer implements Consumer<Spanned> {
    private final ReportDetailAdapter.ImageTitleHolder holder;

    private SpannedTitleConsumer(ReportDetailAdapter.ImageTitleHolder holder) {
        this.holder = holder;
    }

    public static Consumer<Spanned> of(ReportDetailAdapter.ImageTitleHolder holder) {
        return new SpannedTitleConsumer(holder);
    }

    @Override public void accept(Spanned response) {
        holder.mCheckResult.setText(response);
    }
}
