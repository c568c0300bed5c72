package com.lantadex.huiyi.mine.ui.activity;

import android.view.View;

/**
 * Sends clicks to BlackDetailActivity.openFeedback. The activity stays referenced for as long as
 * this listener stays attached to a view.
 */
final class BlackDetailClickListener implements View.OnClickListener {
  private final BlackDetailActivity activity;

  private BlackDetailClickListener(BlackDetailActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(BlackDetailActivity activity) {
    return new BlackDetailClickListener(activity);
  }

  private static View.OnClickListener newInstance(BlackDetailActivity activity) {
    return new BlackDetailClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.openFeedback(view);
  }
}
