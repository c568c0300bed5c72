package com.lantadex.huiyi.mine.ui.activity;

import android.view.View;

/**
 * Second click route for BlackDetailActivity. It calls openFeedbackDetail, keeping it distinct
 * from the openFeedback route in BlackDetailClickListener.
 */
final class BlackDetailSecondClickListener implements View.OnClickListener {
  private final BlackDetailActivity activity;

  private BlackDetailSecondClickListener(BlackDetailActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(BlackDetailActivity activity) {
    return new BlackDetailSecondClickListener(activity);
  }

  private static View.OnClickListener newInstance(BlackDetailActivity activity) {
    return new BlackDetailSecondClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.openFeedbackDetail(view);
  }
}
