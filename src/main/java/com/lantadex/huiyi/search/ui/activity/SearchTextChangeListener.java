/*
 * Adapts the SearchView text-change callback to a SearchActivity, passing each changed Editable to
 * the activity's handleEmptyText.
 */
package com.lantadex.huiyi.search.ui.activity;

import android.text.Editable;

import com.lantadex.huiyi.search.other.SearchView;

final class SearchTextChangeListener implements SearchView.OnTextChangeListener {
  private final SearchActivity activity;

  private SearchTextChangeListener(SearchActivity activity) {
    this.activity = activity;
  }

   public static SearchView.OnTextChangeListener create(SearchActivity activity) {
    return new SearchTextChangeListener(activity);
  }

   private static SearchView.OnTextChangeListener wrap(SearchActivity activity) {
    return new SearchTextChangeListener(activity);
  }

   @Override
   public void onTextChange(Editable editable) {
    // The live Editable is passed rather than a copied String, so the activity sees the field's
    // current content and could change it.
    this.activity.handleEmptyText(editable);
  }
}
