/*
 * Turns a View click into NewDeviceHomeActivity.onHistoryClick, keeping the activity passed to
 * create(), the only way to obtain an instance, for every later click.
 */
package com.lantadex.huiyi.devices.ui.home;

import android.view.View;

final class NewDeviceHomeThirdClickListener implements View.OnClickListener {
  private final NewDeviceHomeActivity activity;

  private NewDeviceHomeThirdClickListener(NewDeviceHomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onHistoryClick(view);
  }

  public static View.OnClickListener create(NewDeviceHomeActivity activity) {
    return new NewDeviceHomeThirdClickListener(activity);
  }
}
