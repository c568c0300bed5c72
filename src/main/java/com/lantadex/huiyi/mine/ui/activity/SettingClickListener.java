package com.lantadex.huiyi.mine.ui.activity;

import android.view.View;

/**
 * Routes clicks on the Didi ride row to onDidiShowClick of the activity captured at creation.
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
    activity.onDidiShowClick(view);
  }
}
