/*
 * Captures a SearchTipAdapter, a BaseViewHolder and a String, and on click passes the holder, the
 * string and the clicked view to the adapter's onTipClick.
 */
package com.lantadex.huiyi.searches.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

final class SearchTipClickListener implements View.OnClickListener {
  private final SearchTipAdapter adapter;
  private final BaseViewHolder holder;
  /**
   * The text is captured at creation, so a holder rebound to other text needs a new listener, or
   * clicks report the old text.
   */
  private final String text;

  private SearchTipClickListener(SearchTipAdapter adapter, BaseViewHolder holder, String text) {
    this.adapter = adapter;
    this.holder = holder;
    this.text = text;
  }

  public static View.OnClickListener create(SearchTipAdapter adapter, BaseViewHolder holder, String text) {
    return new SearchTipClickListener( adapter, holder, text);
  }

  private static View.OnClickListener newInstance(SearchTipAdapter adapter, BaseViewHolder holder, String text) {
    return new SearchTipClickListener( adapter, holder, text);
  }

  @Override
  public void onClick(View view) {
     adapter.onTipClick(this.holder,this.text,view);
  }
}
