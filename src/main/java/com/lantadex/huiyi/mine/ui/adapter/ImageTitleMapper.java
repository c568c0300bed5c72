package com.lantadex.huiyi.mine.ui.adapter;

import io.reactivex.functions.Function;

/**
 * Rx map step that parses each String as the check description, through
 * ReportDetailAdapter.ImageTitleMapper with the holder. A non-String value fails the cast and
 * errors the stream.
 */
final class ImageTitleMapper implements Function {
    private final ReportDetailAdapter.ImageTitleHolder holder;

    private ImageTitleMapper(ReportDetailAdapter.ImageTitleHolder imageTitleHolder) {
        this.holder = imageTitleHolder;
    }

    public static Function create(ReportDetailAdapter.ImageTitleHolder imageTitleHolder) {
        return new ImageTitleMapper(imageTitleHolder);
    }

    @Override
    public Object apply(Object it) throws Exception {
        return new ReportDetailAdapter.ImageTitleMapper(this.holder).apply((String) it);
    }
}
