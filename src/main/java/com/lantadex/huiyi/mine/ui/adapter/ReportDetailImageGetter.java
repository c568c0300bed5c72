/*
 * Html.ImageGetter that passes each image source and the captured BaseViewHolder to
 * NewReportDetailAdapter.fetchDrawableForResult. It differs from ReportDetailFallbackImageGetter
 * only in which method it calls.
 */
package com.lantadex.huiyi.mine.ui.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.chad.library.adapter.base.BaseViewHolder;

final class ReportDetailImageGetter implements Html.ImageGetter {
    private final BaseViewHolder holder;

    private ReportDetailImageGetter(BaseViewHolder baseViewHolder) {
        this.holder = baseViewHolder;
    }

    public static Html.ImageGetter create(BaseViewHolder baseViewHolder) {
        return new ReportDetailImageGetter(baseViewHolder);
    }

    @Override
    public Drawable getDrawable(String str) {
        return NewReportDetailAdapter.fetchDrawableForResult(this.holder, str);
    }
}
