package com.lantadex.huiyi.mine.ui.activity;

import android.view.View;

/**
 * A separate click route for SettingActivity. It holds the same kind of activity but calls
 * onSecondViewClicked instead of onViewClicked.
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
    SettingActivity.onSecondViewClicked(activity, view);
  }
}
