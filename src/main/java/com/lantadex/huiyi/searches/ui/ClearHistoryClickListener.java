/*
 * Click listener that forwards each tap, with the tapped view, to onClearHistoryClick on the
 * SearchHistoryActivity given to create; create builds one listener per call.
 */
package com.lantadex.huiyi.searches.ui;

import android.view.View;

final class ClearHistoryClickListener
  implements View.OnClickListener
{
  private final SearchHistoryActivity activity;

  private ClearHistoryClickListener(SearchHistoryActivity activity)
  {
    this.activity = activity;
  }

  public static View.OnClickListener create(SearchHistoryActivity activity)
  {
    return new ClearHistoryClickListener(activity);
  }

  @Override
  public void onClick(View view)
  {
    this.activity.onClearHistoryClick(view);
  }
}
