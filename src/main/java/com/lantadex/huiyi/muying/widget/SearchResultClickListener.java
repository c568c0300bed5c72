/*
 * An AdapterBinder that MuYingSearchSwitch installs on its result adapter. When bind is invoked
 * with an adapter, a row object and a position, it forwards them to the switch's private
 * result-click handler through the static dispatchResultClick.
 */
package com.lantadex.huiyi.muying.widget;

import android.support.v7.widget.RecyclerView;

import com.lantadex.huiyi.common.widget.a.AdapterBinder;
import com.lantadex.huiyi.muying.entity.CanEatData;
import com.lantadex.huiyi.muying.ui.adapter.SearchResultAdapter;

/**
 * <p>描述：搜索结果点击</p>
 */
final class SearchResultClickListener implements AdapterBinder {

    /**
     * This is the search switch whose onResultClick receives the click.
     */
    private final MuYingSearchSwitch switcher;

    private SearchResultClickListener(MuYingSearchSwitch switcher) {
        this.switcher = switcher;
    }

    public static AdapterBinder create(MuYingSearchSwitch switcher) {
        return new SearchResultClickListener(switcher);
    }

    @Override
    public void bind(RecyclerView.Adapter adapter, Object data, int position) {
        // The adapter must be a SearchResultAdapter and data must be a DataBean; otherwise these
        // casts throw ClassCastException.
        MuYingSearchSwitch.dispatchResultClick(switcher, (SearchResultAdapter) adapter, (CanEatData.FoodDataBean.DataBean) data, position);
    }
}
