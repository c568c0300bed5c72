/*
 * Click listener that keeps just its SearchMainAdapter and sends each click, along with the
 * clicked view, to the adapter's onBannerMoreClick instance method. It carries no list or item
 * data.
 */
package com.lantadex.huiyi.searches.ui.adapter;

import android.view.View;

final class SearchMainActionThreeClickListener implements View.OnClickListener {
  private final SearchMainAdapter adapter;

  private SearchMainActionThreeClickListener(SearchMainAdapter adapter) {
    this.adapter = adapter;
  }

  public static View.OnClickListener create(SearchMainAdapter adapter) {
    return new SearchMainActionThreeClickListener( adapter);
  }

  private static View.OnClickListener newInstance(SearchMainAdapter adapter) {
    return new SearchMainActionThreeClickListener( adapter);
  }

  @Override
  public void onClick(View view) {
     adapter.onBannerMoreClick(view);
  }
}
