/*
 * Routes a click to the history header's onClearClicked with the clicked view; create is the only
 * entry point because the constructor is private.
 */
package com.lantadex.huiyi.search.ui.adapter;

import android.view.View;

final class HeaderClickListener implements View.OnClickListener {
  private final SearchHisAdapter.HistoryHeader header;

  private HeaderClickListener(SearchHisAdapter.HistoryHeader header) {
    this.header = header;
  }

  @Override public void onClick(View view) {
    header.onClearClicked(view);
  }

  public static View.OnClickListener create(SearchHisAdapter.HistoryHeader header) {
    return new HeaderClickListener(header);
  }
}
