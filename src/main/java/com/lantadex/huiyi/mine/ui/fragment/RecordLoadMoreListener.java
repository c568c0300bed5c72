/*
 * Load-more listener for a BaseQuickAdapter list: whenever the adapter asks for more items, it
 * calls the held RecordFragment's loadMore with no arguments and returns.
 */
package com.lantadex.huiyi.mine.ui.fragment;

final class RecordLoadMoreListener implements com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener {
    public static com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener create(
            RecordFragment fragment) {
        return new RecordLoadMoreListener(fragment);
    }

    private final RecordFragment fragment;

    private RecordLoadMoreListener(RecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
            fragment.loadMore();

    }
}
