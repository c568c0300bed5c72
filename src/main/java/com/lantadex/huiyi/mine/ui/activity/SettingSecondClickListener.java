package com.lantadex.huiyi.mine.ui.activity;

import android.view.View;

/**
 * Routes clicks on the Didi sign-in row to onDidiLoginClick of the activity captured at
 * creation.
 */
final class SettingSecondClickListener implements View.OnClickListener {
  private final SettingActivity activity;

  private SettingSecondClickListener(SettingActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(SettingActivity activity) {
    return new SettingSecondClickListener(activity);
  }

  private static View.OnClickListener newInstance(SettingActivity activity) {
    return new SettingSecondClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onDidiLoginClick(view);
  }
}
