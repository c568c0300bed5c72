/*
 * Click listener that carries only its SearchMainAdapter and forwards each click, with the clicked
 * view, to the adapter's onCorpMoreClick. No row item is captured, so every click reaches the same
 * handler.
 */
package com.lantadex.huiyi.searches.ui.adapter;

import android.view.View;

final class SearchMainActionFourClickListener implements View.OnClickListener {
  private final SearchMainAdapter adapter;

  private SearchMainActionFourClickListener(SearchMainAdapter adapter) {
    this.adapter = adapter;
  }

  public static View.OnClickListener create(SearchMainAdapter adapter) {
    return new SearchMainActionFourClickListener( adapter);
  }

  private static View.OnClickListener newInstance(SearchMainAdapter adapter) {
    return new SearchMainActionFourClickListener( adapter);
  }

  @Override
  public void onClick(View view) {
     adapter.onCorpMoreClick(view);
  }
}
