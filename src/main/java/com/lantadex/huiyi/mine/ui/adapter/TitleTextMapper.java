package com.lantadex.huiyi.mine.ui.adapter;

import io.reactivex.functions.Function;

/**
 * Rx map step like ImageTitleMapper, except each String is parsed as the check result, through
 * ReportDetailAdapter.TitleTextMapper.
 */
final class TitleTextMapper implements Function {
    private final ReportDetailAdapter.ImageTitleHolder holder;

    private TitleTextMapper(ReportDetailAdapter.ImageTitleHolder imageTitleHolder) {
        this.holder = imageTitleHolder;
    }

    public static Function create(ReportDetailAdapter.ImageTitleHolder imageTitleHolder) {
        return new TitleTextMapper(imageTitleHolder);
    }

    @Override
    public Object apply(Object it) throws Exception {
        return new ReportDetailAdapter.TitleTextMapper(this.holder).apply((String) it);
    }
}
