/*
 * Load-more hook for BaseQuickAdapter: each time the adapter requests more items, it calls
 * loadMore on the held TabFragment, passing no arguments and keeping no state of its own.
 */
package com.lantadex.huiyi.headlines.news;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class TabLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    private final TabFragment fragment;

    private TabLoadMoreListener(TabFragment fragment) {
        this.fragment = fragment;
    }

    public static BaseQuickAdapter.RequestLoadMoreListener create(TabFragment fragment) {
        return new TabLoadMoreListener(fragment);
    }

    private static BaseQuickAdapter.RequestLoadMoreListener createInstance(TabFragment fragment) {
        return new TabLoadMoreListener(fragment);
    }


    @Override
    public void onLoadMoreRequested() {
        fragment.loadMore();
    }
}
