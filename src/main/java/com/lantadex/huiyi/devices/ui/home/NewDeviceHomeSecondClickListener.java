/*
 * Turns a View click into NewDeviceHomeActivity.onMoreClick, keeping the activity passed to
 * create(), the only way to obtain an instance, for every later click.
 */
package com.lantadex.huiyi.devices.ui.home;

import android.view.View;

final class NewDeviceHomeSecondClickListener implements View.OnClickListener {
  private final NewDeviceHomeActivity activity;

  private NewDeviceHomeSecondClickListener(NewDeviceHomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onMoreClick(view);
  }

  public static View.OnClickListener create(NewDeviceHomeActivity activity) {
    return new NewDeviceHomeSecondClickListener(activity);
  }
}
