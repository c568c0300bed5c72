package com.lantadex.huiyi.mine.ui.activity;

import android.view.View;

/**
 * Routes clicks on the Didi order-list row to onDidiListClick of the activity captured at
 * creation.
 */
final class SettingThirdClickListener implements View.OnClickListener {
  private final SettingActivity activity;

  private SettingThirdClickListener(SettingActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(SettingActivity activity) {
    return new SettingThirdClickListener(activity);
  }

  private static View.OnClickListener newInstance(SettingActivity activity) {
    return new SettingThirdClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onDidiListClick(view);
  }
}
