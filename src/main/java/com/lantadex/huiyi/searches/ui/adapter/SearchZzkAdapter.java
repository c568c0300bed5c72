/*
 * Binds ZzkBean items into the news row layout, showing a highlighted name and a summary with
 * newlines removed, and tags each row for tracking. A tap passes through the listener class and
 * dispatchZzkClick to onZzkClick. onZzkClick reports type code 7 and the item to the
 * OnItemLayoutClickListener, which must be set before any tap.
 */
package com.lantadex.huiyi.searches.ui.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.utils.StringUtils2;
import com.lantadex.huiyi.searches.listener.OnItemLayoutClickListener;
import com.lantadex.huiyi.searches.entity.ZzkBean;

public class SearchZzkAdapter extends BaseQuickAdapter {
    OnItemLayoutClickListener layoutClickListener;
    Context context;

    public void setOnItemLayoutCLickListener(OnItemLayoutClickListener l) {
        layoutClickListener = l;
    }

    public SearchZzkAdapter(Context context) {
        super(R.layout.item_search_news);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The adapter is untyped, so every item must be a ZzkBean.ItemsBean or this cast throws.
        bindZzk(helper, (ZzkBean.ItemsBean) item);
    }

    protected void bindZzk(BaseViewHolder helper, ZzkBean.ItemsBean item) {
        helper.setText(R.id.item_tittle, StringUtils2.highlightKeyword(context, item.getName()))
                .setText(R.id.item_detail, StringUtils2.highlightKeyword(context, item.getSearch_summary().replaceAll("\n", "")));
        View viewTarget = helper.getView(R.id.item_layout);
        // The tag uses the item's code, so code "z1" gives "android.searchZzk.list.z1";
        // SearchMainAdapter tags the same kind of row by id instead.
        SpmFactory.createViewSpm().setSpm("android.searchZzk.list."+item.getCode())
                .setOnClickListener(SearchZzkItemClickListener.create(this, item))
                .bindTo(viewTarget);
    }

    void onZzkClick(ZzkBean.ItemsBean item, View v) {
        // Code 7 matches the view type SearchMainAdapter uses for these rows, so a shared listener
        // can handle both.
        layoutClickListener.onItemLayoutClick(v, 7, item);
    }

    // Entry point for the click listener class, which cannot reach the private handler directly.
    static void dispatchZzkClick(SearchZzkAdapter adapter, ZzkBean.ItemsBean item, View view) {
        adapter.onZzkClick(item, view);
    }
}
