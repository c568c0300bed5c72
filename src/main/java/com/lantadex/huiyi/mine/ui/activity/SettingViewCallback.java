package com.lantadex.huiyi.mine.ui.activity;

import android.view.View;

import com.lantadex.huiyi.common.widget.ViewClickCallback;

/**
 * Adapts ViewClickCallback to SettingActivity.logout, so the clicked view and the captured
 * activity reach logout together.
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
    SettingActivity.logout(activity, view);
  }
}
