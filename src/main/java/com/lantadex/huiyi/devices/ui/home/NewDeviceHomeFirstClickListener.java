/*
 * Turns a View click into NewDeviceHomeActivity.onBackClick, keeping the activity passed to
 * create(), the only way to obtain an instance, for every later click.
 */
package com.lantadex.huiyi.devices.ui.home;

import android.view.View;

final class NewDeviceHomeFirstClickListener implements View.OnClickListener {
  private final NewDeviceHomeActivity activity;

  private NewDeviceHomeFirstClickListener(NewDeviceHomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onBackClick(view);
  }

  public static View.OnClickListener create(NewDeviceHomeActivity activity) {
    return new NewDeviceHomeFirstClickListener(activity);
  }
}
