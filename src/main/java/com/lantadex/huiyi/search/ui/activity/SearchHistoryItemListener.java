/*
 * Connects the search history adapter's item-click callback to a SearchActivity, so a tapped
 * history keyword is passed on to searchFromHistory.
 */
package com.lantadex.huiyi.search.ui.activity;

import com.lantadex.huiyi.search.ui.adapter.SearchHisAdapter;

final class SearchHistoryItemListener implements SearchHisAdapter.ItemClickListener {
  private final SearchActivity activity;

  private SearchHistoryItemListener(SearchActivity activity) {
    this.activity = activity;
  }

   public static SearchHisAdapter.ItemClickListener create(SearchActivity activity) {
    return new SearchHistoryItemListener(activity);
  }

   private static SearchHisAdapter.ItemClickListener wrap(SearchActivity activity) {
    return new SearchHistoryItemListener(activity);
  }

   @Override
   public void onItemClick(String keyword) {
    // The keyword from the adapter is forwarded unchanged, so any null or blank handling is left
    // to searchFromHistory.
    this.activity.searchFromHistory(keyword);
  }
}
