package com.lantadex.huiyi.mine.ui.activity;

import android.view.View;

/**
 * Second click route for BlackListActivity. It calls onRetry, not openComplainRule, so
 * attach it only to the matching views.
 */
final class BlackListSecondClickListener implements View.OnClickListener {
  private final BlackListActivity activity;

  private BlackListSecondClickListener(BlackListActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(BlackListActivity activity) {
    return new BlackListSecondClickListener(activity);
  }

  private static View.OnClickListener newInstance(BlackListActivity activity) {
    return new BlackListSecondClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onRetry(view);
  }
}
