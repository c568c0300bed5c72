/*
 * Click listener bound only to a SearchMainAdapter. It carries no item data and routes each click
 * through the adapter's static dispatchHeadMoreClick, passing the adapter and the clicked view.
 */
package com.lantadex.huiyi.searches.ui.adapter;

import android.view.View;

final class SearchMainActionFiveClickListener implements View.OnClickListener {
  private final SearchMainAdapter adapter;

  private SearchMainActionFiveClickListener(SearchMainAdapter adapter) {
    this.adapter = adapter;
  }

  /**
   * Static factory; the constructor is private, so this is how callers obtain an instance.
   */
  public static View.OnClickListener create(SearchMainAdapter adapter) {
    return new SearchMainActionFiveClickListener( adapter);
  }

  private static View.OnClickListener newInstance(SearchMainAdapter adapter) {
    return new SearchMainActionFiveClickListener( adapter);
  }

  @Override
  public void onClick(View view) {
     // Hands the clicked view to SearchMainAdapter.dispatchHeadMoreClick.
     SearchMainAdapter.dispatchHeadMoreClick(this.adapter, view);
  }
}
