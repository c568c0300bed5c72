package com.lantadex.huiyi.news.ui.activity;

import android.view.View;

/**
 * Forwards clicks to SinglePublisherActivity.onGoClick, not to onRetry as
 * SinglePublisherClickListener does. Swapping the two changes which handler runs.
 */
final class SinglePublisherActionClickListener implements View.OnClickListener {
  private final SinglePublisherActivity activity;

  private SinglePublisherActionClickListener(SinglePublisherActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onGoClick(view);
  }

  public static View.OnClickListener create(SinglePublisherActivity activity) {
    return new SinglePublisherActionClickListener(activity);
  }
}
