/*
 * Pairs a SearchMainAdapter with one NewsBean.ItemsBeanX. A click calls the static
 * SearchMainAdapter.dispatchNewsClick with the adapter, that news item and the clicked view, so
 * the adapter knows which entry was tapped.
 */
package com.lantadex.huiyi.searches.ui.adapter;

import android.view.View;

import com.lantadex.huiyi.searches.entity.NewsBean;

final class SearchMainNewsItemClickListener implements View.OnClickListener {
  private final SearchMainAdapter adapter;
  /**
   * Item bound at creation and reported on every click.
   */
  private final NewsBean.ItemsBeanX newsItem;

  private SearchMainNewsItemClickListener(SearchMainAdapter adapter, NewsBean.ItemsBeanX newsItem) {
    this.adapter = adapter;
    this.newsItem = newsItem;
  }

  public static View.OnClickListener create(SearchMainAdapter adapter, NewsBean.ItemsBeanX newsItem) {
    return new SearchMainNewsItemClickListener( adapter, newsItem);
  }

  private static View.OnClickListener newInstance(SearchMainAdapter adapter, NewsBean.ItemsBeanX newsItem) {
    return new SearchMainNewsItemClickListener( adapter, newsItem);
  }

  @Override
  public void onClick(View view) {
     SearchMainAdapter.dispatchNewsClick(this.adapter,this.newsItem,view);
  }
}
