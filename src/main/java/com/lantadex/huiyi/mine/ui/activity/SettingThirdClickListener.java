package com.lantadex.huiyi.mine.ui.activity;

import android.view.View;

/**
 * Third click route for SettingActivity. Every click is forwarded to onThirdViewClicked with the
 * activity that was passed to create.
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
    SettingActivity.onThirdViewClicked(activity, view);
  }
}
