/*
 * Connects the search history adapter's clear callback to a SearchActivity, so a clear request
 * from the list runs the activity's clearHistory.
 */
package com.lantadex.huiyi.search.ui.activity;

import com.lantadex.huiyi.search.ui.adapter.SearchHisAdapter;

final class SearchHistoryClearListener implements SearchHisAdapter.ClearListener {
  private final SearchActivity activity;

  private SearchHistoryClearListener(SearchActivity activity) {
    this.activity = activity;
  }

   /**
    * Each call builds a new listener bound to the given activity, and that activity receives every
    * onClear from it.
    */
   public static SearchHisAdapter.ClearListener create(SearchActivity activity) {
    return new SearchHistoryClearListener(activity);
  }

   private static SearchHisAdapter.ClearListener wrap(SearchActivity activity) {
    return new SearchHistoryClearListener(activity);
  }

   @Override
   public void onClear() {
    this.activity.clearHistory();
  }
}
