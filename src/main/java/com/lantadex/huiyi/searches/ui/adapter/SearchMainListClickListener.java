/*
 * Carries a SearchMainAdapter and a raw List, and on click passes both with the clicked view to
 * the static SearchMainAdapter.dispatchBannerClick. Only the list reference is stored, so any
 * changes made to that list object before the click are seen at click time.
 */
package com.lantadex.huiyi.searches.ui.adapter;

import android.view.View;

import java.util.List;

final class SearchMainListClickListener implements View.OnClickListener {
  private final SearchMainAdapter adapter;
  private final List list;

  private SearchMainListClickListener(SearchMainAdapter adapter, List list) {
    this.adapter = adapter;
    this.list = list;
  }

  public static View.OnClickListener create(SearchMainAdapter adapter, List list) {
    return new SearchMainListClickListener( adapter, list);
  }

  private static View.OnClickListener newInstance(SearchMainAdapter adapter, List list) {
    return new SearchMainListClickListener( adapter, list);
  }

  @Override
  public void onClick(View view) {
     SearchMainAdapter.dispatchBannerClick(this.adapter,this.list,view);
  }
}
