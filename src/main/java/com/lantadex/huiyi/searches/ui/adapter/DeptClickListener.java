/*
 * Click listener that carries one DeptsBean item and the SearchDeptAdapter that owns it, and on
 * each click passes that item and the clicked view back to the adapter's onItemClick.
 */
package com.lantadex.huiyi.searches.ui.adapter;

import android.view.View;

import com.lantadex.huiyi.searches.entity.DeptsBean;

final class DeptClickListener implements View.OnClickListener {
    private final SearchDeptAdapter adapter;
    private final DeptsBean.ItemsBean bean;

    private DeptClickListener(
            SearchDeptAdapter adapter, DeptsBean.ItemsBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    /**
     * The factory keeps the constructor private, so callers only get a plain View.OnClickListener.
     */
    public static View.OnClickListener of(SearchDeptAdapter adapter, DeptsBean.ItemsBean bean) {
        return new DeptClickListener(adapter, bean);
    }

    @Override
    public void onClick(View view) {
        adapter.onItemClick(bean, view);
    }
}
