package com.lantadex.huiyi.news.ui.activity;

import android.view.View;

/**
 * Forwards clicks to SinglePublisherActivity.onRetry. SinglePublisherActionClickListener
 * routes to onGoClick instead, so each listener calls only one of them.
 */
final class SinglePublisherClickListener implements View.OnClickListener {
  private final SinglePublisherActivity activity;

  private SinglePublisherClickListener(SinglePublisherActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onRetry(view);
  }

  public static View.OnClickListener create(SinglePublisherActivity activity) {
    return new SinglePublisherClickListener(activity);
  }
}
