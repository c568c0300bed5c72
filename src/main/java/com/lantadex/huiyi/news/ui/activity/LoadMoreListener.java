/*
 * Adapts BaseQuickAdapter's load-more callback to SingleItemActivity: each request is passed to
 * the activity's loadMore method, and instances are made only through create, since the
 * constructor is private.
 */
package com.lantadex.huiyi.news.ui.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
  private final SingleItemActivity activity;

  private LoadMoreListener(SingleItemActivity activity) {
    this.activity = activity;
  }

  public static BaseQuickAdapter.RequestLoadMoreListener create(SingleItemActivity activity) {
    return new LoadMoreListener(activity);
  }

  @Override
  public void onLoadMoreRequested() {
    activity.loadMore();
  }
}
