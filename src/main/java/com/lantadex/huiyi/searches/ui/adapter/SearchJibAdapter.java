/*
 * Binds one JibBean item to a row of item_search_news, highlighting the name and the search
 * summary, and sends row clicks to the registered listener with type code 0.
 */
package com.lantadex.huiyi.searches.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.utils.StringUtils2;
import com.lantadex.huiyi.searches.listener.OnItemLayoutClickListener;
import com.lantadex.huiyi.searches.entity.JibBean;

/**
 * @function 搜索相关文章适配器
 */
public class SearchJibAdapter extends BaseQuickAdapter<JibBean.ItemsBean, BaseViewHolder> {

    /**
     * Must be set before any click; onItemClick calls it without a null check.
     */
    OnItemLayoutClickListener listener;

    public void setOnItemLayoutCLickListener(OnItemLayoutClickListener listener) {
        this.listener = listener;
    }

    /**
     * Takes no Context; bindItem uses the base adapter's mContext for highlighting instead.
     */
    public SearchJibAdapter() {
        super(R.layout.item_search_news);
    }

    @Override
    protected void convert(BaseViewHolder helper, JibBean.ItemsBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(final BaseViewHolder helper, final JibBean.ItemsBean item) {
        // Line feeds are stripped from the summary so it renders as one run of text, e.g. "a\nb"
        // becomes "ab".
        helper.setText(R.id.item_tittle, StringUtils2.highlightKeyword(mContext, item.getName()))
                .setText(R.id.item_detail, StringUtils2.highlightKeyword(mContext,item.getSearch_summary().replaceAll("\n", "")));

        final View view = helper.getView(R.id.item_layout);

        SpmFactory.createViewSpm()
                .setSpm("")
                .setOnClickListener(v -> onItemClick(item, v))
                .bindTo(view);
    }

    void onItemClick(final JibBean.ItemsBean item, View view) {
        listener.onItemLayoutClick(view, 0, item);
    }

}
