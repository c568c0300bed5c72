/*
 * Passes each value an RxJava stream emits to SingleItemActivity.onPageLoaded, along with the
 * load-more flag fixed at creation. The raw Object is cast to MyNewsClassifyData, so a value of
 * any other type throws ClassCastException.
 */
package com.lantadex.huiyi.news.ui.activity;

import com.lantadex.huiyi.news.entity.MyNewsClassifyData;

import io.reactivex.functions.Consumer;

final class NewsLoadListener implements Consumer {
  private final SingleItemActivity activity;

  private final boolean isLoadMore;

  private NewsLoadListener(SingleItemActivity activity, boolean isLoadMore) {
    this.activity = activity;
    this.isLoadMore = isLoadMore;
  }

  public static Consumer create(SingleItemActivity activity, boolean isLoadMore) {
    return new NewsLoadListener(activity, isLoadMore);
  }

  @Override
  public void accept(Object data) throws Exception {
    activity.onPageLoaded(isLoadMore, (MyNewsClassifyData) data);
  }
}
