/*
 * Holds one NewDeviceHomeActivity for its whole life and calls it on every click with the clicked
 * view unchanged, so a single instance can serve several views of that activity.
 */
package com.lantadex.huiyi.devices.ui.home;

import android.view.View;

/**
 * Forwards clicks to NewDeviceHomeActivity.onSwitchArchiveClick; instances come only from create().
 */
final class NewDeviceHomeFourthClickListener implements View.OnClickListener {
  private final NewDeviceHomeActivity activity;

  private NewDeviceHomeFourthClickListener(NewDeviceHomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onSwitchArchiveClick(view);
  }

  public static View.OnClickListener create(NewDeviceHomeActivity activity) {
    return new NewDeviceHomeFourthClickListener(activity);
  }
}
