/*
 * Relays a click on a SearchNewsAdapter row to that adapter's onNewsClick, handing over the
 * NewsBean.ItemsBeanX captured at creation and the clicked view. It uses an instance call, unlike
 * the SearchMainAdapter news listener, which goes through a static dispatcher.
 */
package com.lantadex.huiyi.searches.ui.adapter;

import android.view.View;

import com.lantadex.huiyi.searches.entity.NewsBean;

final class SearchNewsItemClickListener implements View.OnClickListener {
  private final SearchNewsAdapter adapter;
  private final NewsBean.ItemsBeanX newsItem;

  private SearchNewsItemClickListener(SearchNewsAdapter adapter, NewsBean.ItemsBeanX newsItem) {
    this.adapter = adapter;
    this.newsItem = newsItem;
  }

  public static View.OnClickListener create(SearchNewsAdapter adapter, NewsBean.ItemsBeanX newsItem) {
    return new SearchNewsItemClickListener( adapter, newsItem);
  }

  private static View.OnClickListener newInstance(SearchNewsAdapter adapter, NewsBean.ItemsBeanX newsItem) {
    return new SearchNewsItemClickListener( adapter, newsItem);
  }

  @Override
  public void onClick(View view) {
     this.adapter.onNewsClick(this.newsItem, view);
  }
}
