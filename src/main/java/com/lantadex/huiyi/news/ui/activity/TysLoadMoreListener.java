/*
 * Load-more callback for a BaseQuickAdapter list that calls TYSActivity.loadMore each time the
 * adapter asks for more rows, keeping a strong reference to the activity.
 */
package com.lantadex.huiyi.news.ui.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class TysLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
  private final TYSActivity activity;

  private TysLoadMoreListener(TYSActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLoadMoreRequested() {
    activity.loadMore();
  }

  public static BaseQuickAdapter.RequestLoadMoreListener create(TYSActivity activity) {
    return new TysLoadMoreListener(activity);
  }
}
