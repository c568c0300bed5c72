/*
 * Click handler for one news or school record. It keeps only the record and hands it, with the
 * clicked view, to the static MuYingIndexAdapter.openSchool.
 */
package com.lantadex.huiyi.muying.ui.adapter;

import android.view.View;

import com.lantadex.huiyi.news.entity.NewsClassifyData;

/**
 * <p>描述：新闻项点击</p>
 */
final class NewsItemClickListener implements View.OnClickListener {

    private final NewsClassifyData.RecordsData data;

    private NewsItemClickListener(NewsClassifyData.RecordsData data) {
        this.data = data;
    }

    public static View.OnClickListener create(NewsClassifyData.RecordsData data) {
        return new NewsItemClickListener(data);
    }

    @Override
    public void onClick(View view) {
        // The call is static, so the listener needs no adapter instance.
        MuYingIndexAdapter.openSchool(data, view);
    }
}
