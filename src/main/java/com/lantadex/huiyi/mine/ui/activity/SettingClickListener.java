package com.lantadex.huiyi.mine.ui.activity;

import android.view.View;

/**
 * Routes view clicks to the static SettingActivity.onViewClicked, passing along the activity
 * captured at creation.
 */
final class SettingClickListener implements View.OnClickListener {
  private final SettingActivity activity;

  private SettingClickListener(SettingActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(SettingActivity activity) {
    return new SettingClickListener(activity);
  }

  private static View.OnClickListener newInstance(SettingActivity activity) {
    return new SettingClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    SettingActivity.onViewClicked(activity, view);
  }
}
