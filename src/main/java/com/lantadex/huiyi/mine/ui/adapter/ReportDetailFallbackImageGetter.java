/*
 * Html.ImageGetter for a report detail row. It hands each image source, with the row's
 * BaseViewHolder captured at creation, to NewReportDetailAdapter.fetchDrawableForDesc, so every
 * image tag in the parsed HTML is resolved there.
 */
package com.lantadex.huiyi.mine.ui.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.chad.library.adapter.base.BaseViewHolder;

final class ReportDetailFallbackImageGetter implements Html.ImageGetter {
    private final BaseViewHolder holder;

    private ReportDetailFallbackImageGetter(BaseViewHolder baseViewHolder) {
        this.holder = baseViewHolder;
    }

    public static Html.ImageGetter create(BaseViewHolder baseViewHolder) {
        return new ReportDetailFallbackImageGetter(baseViewHolder);
    }

    @Override
    public Drawable getDrawable(String str) {
        return NewReportDetailAdapter.fetchDrawableForDesc(this.holder, str);
    }
}
