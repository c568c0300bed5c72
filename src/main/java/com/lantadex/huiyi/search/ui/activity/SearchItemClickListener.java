/*
 * Shared, stateless item-click listener that forwards every popup list tap, with all four
 * arguments, to the static SearchActivity.onPopupItemClick.
 */
package com.lantadex.huiyi.search.ui.activity;

import android.view.View;
import android.widget.AdapterView;

final class SearchItemClickListener implements AdapterView.OnItemClickListener {
  /**
   * No activity is captured, so one instance can serve every list at once.
   */
  private static final SearchItemClickListener INSTANCE = new SearchItemClickListener();

  private SearchItemClickListener() {
  }

   public static AdapterView.OnItemClickListener getInstance() {
    return INSTANCE;
  }

   @Override
   public void onItemClick(AdapterView parent, View view, int position, long id) {
    SearchActivity.onPopupItemClick(parent, view, position, id);
  }
}
