/*
 * Turns a View click into a call to DeviceGuideActivity.onNextClick, keeping the activity given to
 * create(), the only way to build one, for every later click.
 */
package com.lantadex.huiyi.devices.ui.home;

import android.view.View;

final class DeviceGuideClickListener implements View.OnClickListener {
  private final DeviceGuideActivity activity;

  private DeviceGuideClickListener(DeviceGuideActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onNextClick(view);
  }

  public static View.OnClickListener create(DeviceGuideActivity activity) {
    return new DeviceGuideClickListener(activity);
  }
}
