/*
 * Lets the list adapter's load-more request call DidiOrderActivity.loadNextPage; the listener
 * holds only the activity and passes no page number, so any paging state must live in the
 * activity.
 */
package com.lantadex.huiyi.mine.ui.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class DidiOrderLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
  private final DidiOrderActivity activity;

  private DidiOrderLoadMoreListener(DidiOrderActivity activity) {
    this.activity = activity;
  }

  public static BaseQuickAdapter.RequestLoadMoreListener create(DidiOrderActivity activity) {
    return new DidiOrderLoadMoreListener(activity);
  }

  private static BaseQuickAdapter.RequestLoadMoreListener newInstance(DidiOrderActivity activity) {
    return new DidiOrderLoadMoreListener(activity);
  }

  @Override
  public void onLoadMoreRequested() {
    // Every request makes one call, so repeated requests each reach loadNextPage.
    activity.loadNextPage();
  }
}
