package com.lantadex.huiyi.news.ui.activity;

import android.view.View;

/**
 * Click handler that passes the clicked view to SinglePosterActivity.reloadFirstPage and keeps a
 * strong reference to the activity.
 */
final class SinglePosterClickListener implements View.OnClickListener {
  private final SinglePosterActivity activity;

  private SinglePosterClickListener(SinglePosterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.reloadFirstPage(view);
  }

  public static View.OnClickListener create(SinglePosterActivity activity) {
    return new SinglePosterClickListener(activity);
  }
}
