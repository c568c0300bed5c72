package com.lantadex.huiyi.news.ui.activity;

import android.view.View;

/**
 * Routes every click on the attached view, together with that view, to TYSActivity.onRetry.
 */
final class TysClickListener implements View.OnClickListener {
  private final TYSActivity activity;

  private TysClickListener(TYSActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onRetry(view);
  }

  public static View.OnClickListener create(TYSActivity activity) {
    return new TysClickListener(activity);
  }
}
