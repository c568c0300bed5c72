/*
 * Html.ImageGetter that resolves each image source found while HTML text is parsed. It does this
 * by calling static ReportDetailAdapter.loadCheckResultImage with the holder captured at creation
 * and returning the Drawable that call gives back.
 */
package com.lantadex.huiyi.mine.ui.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * ImageTitleHolder 的 ImageGetter,根据图片来源获取 Drawable
 */
final class ReportImageGetter implements Html.ImageGetter {

    private final ReportDetailAdapter.ImageTitleHolder holder;

    private ReportImageGetter(ReportDetailAdapter.ImageTitleHolder holder) {
        this.holder = holder;
    }

    public static Html.ImageGetter create(ReportDetailAdapter.ImageTitleHolder holder) {
        return new ReportImageGetter(holder);
    }

    /**
     * The source is passed through exactly as Html supplies it, without any checks.
     */
    @Override
    public Drawable getDrawable(String source) {
        return ReportDetailAdapter.loadCheckResultImage(holder, source);
    }
}
