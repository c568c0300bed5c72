/*
 * Bridges adapter row clicks to the fragment: each onItemLayoutClick call is passed unchanged to
 * onCorpItemClick, with the clicked view, the adapter's numeric type code and the bound item.
 */
package com.lantadex.huiyi.searches.ui;

import android.view.View;

import com.lantadex.huiyi.searches.listener.OnItemLayoutClickListener;

final class ItemClickListener implements OnItemLayoutClickListener {
  private final SearchItemFragment fragment;

  private ItemClickListener(SearchItemFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemLayoutClick(View view, int type, Object item) {
    fragment.onCorpItemClick(view, type, item);
  }

  public static OnItemLayoutClickListener newInstance(SearchItemFragment fragment) {
    return new ItemClickListener(fragment);
  }
}
