package com.lantadex.huiyi.mine.ui.activity;

import android.view.View;

import com.lantadex.huiyi.common.widget.ViewClickCallback;

/**
 * Runs the cache clearing of the activity once the clear-cache button's ripple has finished.
 */
final class SettingViewCallback implements ViewClickCallback {
  private final SettingActivity activity;

  private SettingViewCallback(SettingActivity activity) {
    this.activity = activity;
  }

  public static ViewClickCallback create(SettingActivity activity) {
    return new SettingViewCallback(activity);
  }

  private static ViewClickCallback newInstance(SettingActivity activity) {
    return new SettingViewCallback(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onClearCacheClick(view);
  }
}
