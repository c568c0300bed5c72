/*
 * Row click listener for OnItemLayoutClickListener that fixes a keyword at creation. It forwards
 * that keyword, the clicked view, the int argument and the item object to onDeptItemClick.
 */
package com.lantadex.huiyi.searches.ui;

import android.view.View;

import com.lantadex.huiyi.searches.listener.OnItemLayoutClickListener;

final class SearchItemDeptClickListener implements OnItemLayoutClickListener {
    private final SearchItemFragment fragment;
    private final String keyword;

    private SearchItemDeptClickListener(SearchItemFragment searchItemFragment, String str) {
        this.fragment = searchItemFragment;
        this.keyword = str;
    }

    /**
     * The keyword is captured once. A listener made for an earlier search keeps passing that
     * earlier keyword until it is replaced.
     */
    public static OnItemLayoutClickListener create(SearchItemFragment searchItemFragment, String str) {
        return new SearchItemDeptClickListener(searchItemFragment, str);
    }

    private static OnItemLayoutClickListener newInstance(SearchItemFragment searchItemFragment, String str) {
        return new SearchItemDeptClickListener(searchItemFragment, str);
    }

    @Override
    public void onItemLayoutClick(View view, int i, Object obj) {
        this.fragment.onDeptItemClick(this.keyword, view, i, obj);
    }
}
