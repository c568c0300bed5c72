/*
 * Forwards a click to the adapter's onHistoryItemClick with the clicked view and the position
 * captured by create; the stored int does not follow later moves of the row.
 */
package com.lantadex.huiyi.search.ui.adapter;

import android.view.View;

final class HistoryClickListener implements View.OnClickListener {
  private final SearchHisAdapter adapter;
  private final int position;

  private HistoryClickListener(SearchHisAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public void onClick(View view) {
    adapter.onHistoryItemClick(position, view);
  }

  public static View.OnClickListener create(SearchHisAdapter adapter, int position) {
    return new HistoryClickListener(adapter, position);
  }
}
