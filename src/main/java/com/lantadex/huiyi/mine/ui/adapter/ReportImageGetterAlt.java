/*
 * A second Html.ImageGetter for an ImageTitleHolder. Its getDrawable body matches
 * ReportImageGetter's: it calls loadCheckResultImage with the captured holder and the image
 * source.
 */
package com.lantadex.huiyi.mine.ui.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * ImageTitleHolder 的另一个 ImageGetter
 */
final class ReportImageGetterAlt implements Html.ImageGetter {

    /**
     * This works like ReportImageGetter; ReportDetailAdapter.ImageTitleMapper gives it the check
     * description's images.
     */
    private final ReportDetailAdapter.ImageTitleHolder holder;

    private ReportImageGetterAlt(ReportDetailAdapter.ImageTitleHolder holder) {
        this.holder = holder;
    }

    public static Html.ImageGetter create(ReportDetailAdapter.ImageTitleHolder holder) {
        return new ReportImageGetterAlt(holder);
    }

    /**
     * Both getters share loadCheckResultImage, so a change to how images are loaded belongs there;
     * otherwise the two could drift apart.
     */
    @Override
    public Drawable getDrawable(String source) {
        return ReportDetailAdapter.loadCheckResultImage(holder, source);
    }
}
