/*
 * Click listener that carries one CorpBean item and the SearchCorpAdapter that owns it, and on
 * each click passes that item and the clicked view back to the adapter's onItemClick.
 */
package com.lantadex.huiyi.searches.ui.adapter;

import android.view.View;

import com.lantadex.huiyi.searches.entity.CorpBean;

final class CorpClickListener implements View.OnClickListener {
    private final SearchCorpAdapter adapter;
    private final CorpBean.ItemsBean bean;

    private CorpClickListener(
            SearchCorpAdapter adapter, CorpBean.ItemsBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    /**
     * The factory keeps the constructor private, so callers only get a plain View.OnClickListener.
     */
    public static View.OnClickListener of(SearchCorpAdapter adapter, CorpBean.ItemsBean bean) {
        return new CorpClickListener(adapter, bean);
    }

    @Override
    public void onClick(View view) {
        adapter.onItemClick(bean, view);
    }
}
