package com.lantadex.huiyi.mine.ui.adapter;

import android.text.Spanned;

import io.reactivex.functions.Consumer;

/**
 * Success callback at the end of the mapper chain. It expects a Spanned and shows it as the check
 * result of the captured holder.
 */
final class SpannedTitleConsumer2 implements Consumer {
    private final ReportDetailAdapter.ImageTitleHolder holder;

    private SpannedTitleConsumer2(ReportDetailAdapter.ImageTitleHolder imageTitleHolder) {
        this.holder = imageTitleHolder;
    }

    public static Consumer create(ReportDetailAdapter.ImageTitleHolder imageTitleHolder) {
        return new SpannedTitleConsumer2(imageTitleHolder);
    }

    @Override
    public void accept(Object it) {
        this.holder.mCheckResult.setText((Spanned) it);
    }
}
