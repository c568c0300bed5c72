/*
 * Binds a list with a single layout in which every item is a NewsBean.ItemsBeanX, showing a
 * highlighted title and a summary with newlines removed. A row tap reaches the adapter through the
 * listener class and the static dispatchNewsClick. It is then reported to the
 * OnItemLayoutClickListener with type code 5, the same code SearchMainAdapter uses for these rows,
 * so that listener must be set before any tap.
 */
package com.lantadex.huiyi.searches.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.utils.StringUtils2;
import com.lantadex.huiyi.searches.listener.OnItemLayoutClickListener;
import com.lantadex.huiyi.searches.entity.NewsBean;

public class SearchNewsAdapter extends BaseQuickAdapter {
    OnItemLayoutClickListener layoutClickListener;

    public void setOnItemLayoutCLickListener(OnItemLayoutClickListener l) {
        layoutClickListener = l;
    }

    public SearchNewsAdapter() {
        super(R.layout.item_search_news);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The adapter is untyped, so every item must be a NewsBean.ItemsBeanX or this cast throws.
        bindNews(helper, (NewsBean.ItemsBeanX) item);
    }

    protected void bindNews(BaseViewHolder helper, NewsBean.ItemsBeanX item) {
        // Highlighting uses the library's mContext field rather than a context stored by this
        // class.
        helper.setText(R.id.item_tittle, StringUtils2.highlightKeyword(mContext, item.getTitle()))
                .setText(R.id.item_detail, StringUtils2.highlightKeyword(mContext, item.getSummary().replaceAll("\n", "")));
        View viewTarget = helper.getView(R.id.item_layout);
        SpmFactory.createViewSpm().setSpm("")
                .setOnClickListener(SearchNewsItemClickListener.create(this, item))
                .bindTo(viewTarget);
    }

    void onNewsClick(NewsBean.ItemsBeanX item, View v) {
        layoutClickListener.onItemLayoutClick(v, 5, item);
    }

    // Entry point for the click listener class, which cannot reach the private handler directly.
    static void dispatchNewsClick(SearchNewsAdapter adapter, NewsBean.ItemsBeanX item, View view) {
        adapter.onNewsClick(item, view);
    }
}
