package com.lantadex.huiyi.mine.ui.activity;

import android.view.View;

/**
 * Forwards clicks to BlackListActivity.openComplainRule with the activity fixed at creation. Use one
 * instance per activity.
 */
final class BlackListClickListener implements View.OnClickListener {
  private final BlackListActivity activity;

  private BlackListClickListener(BlackListActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(BlackListActivity activity) {
    return new BlackListClickListener(activity);
  }

  private static View.OnClickListener newInstance(BlackListActivity activity) {
    return new BlackListClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.openComplainRule(view);
  }
}
