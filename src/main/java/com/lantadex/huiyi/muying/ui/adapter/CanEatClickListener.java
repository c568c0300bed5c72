/*
 * Click handler for one search result row. The listener holds the adapter, the row's data bean and
 * its position as they were when the listener was created. A click passes all three, along with
 * the clicked view, to SearchResultAdapter.onItemClick, so the adapter decides what the click
 * does.
 */
package com.lantadex.huiyi.muying.ui.adapter;

import android.view.View;

import com.lantadex.huiyi.muying.entity.CanEatData;

/**
 * <p>描述：能不能吃结果点击</p>
 */
final class CanEatClickListener implements View.OnClickListener {

    private final SearchResultAdapter adapter;
    private final CanEatData.FoodDataBean.DataBean bean;
    private final int position;

    /**
     * The constructor is private so that instances are made only through create.
     */
    private CanEatClickListener(SearchResultAdapter adapter, CanEatData.FoodDataBean.DataBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    public static View.OnClickListener create(SearchResultAdapter adapter, CanEatData.FoodDataBean.DataBean bean, int position) {
        return new CanEatClickListener(adapter, bean, position);
    }

    @Override
    public void onClick(View view) {
        // This uses the position captured at creation, not one looked up from the view at click
        // time.
        adapter.onItemClick(bean, position, view);
    }
}
