/*
 * Item listener that routes each item-layout click, with its view, position and item, to
 * SearchItemFragment.onMainItemClick on the fragment given to create. It holds no other state.
 */
package com.lantadex.huiyi.searches.ui;

import android.view.View;

import com.lantadex.huiyi.searches.listener.OnItemLayoutClickListener;

final class SearchItemClickListener
  implements OnItemLayoutClickListener
{
  private final SearchItemFragment fragment;

  private SearchItemClickListener(SearchItemFragment fragment)
  {
    this.fragment = fragment;
  }

  public static OnItemLayoutClickListener create(SearchItemFragment fragment)
  {
    return new SearchItemClickListener(fragment);
  }

  @Override
  public void onItemLayoutClick(View view, int position, Object item)
  {
    this.fragment.onMainItemClick(view, position, item);
  }
}
