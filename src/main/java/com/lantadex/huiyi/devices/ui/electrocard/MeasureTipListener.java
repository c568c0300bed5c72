/*
 * Relays the tip dialog's dismiss callback to ElectrocardMeasureActivity.unlockDialog; create is
 * the only way to build one because the constructor is private.
 */
package com.lantadex.huiyi.devices.ui.electrocard;

import com.lantadex.huiyi.devices.view.ElectorcardTipDialog;

final class MeasureTipListener implements ElectorcardTipDialog.DismissCallback {
  private final ElectrocardMeasureActivity activity;

  private MeasureTipListener(ElectrocardMeasureActivity activity) {
    this.activity = activity;
  }

  public static ElectorcardTipDialog.DismissCallback create(ElectrocardMeasureActivity activity) {
    return new MeasureTipListener(activity);
  }

  @Override public void onDismiss() {
    activity.unlockDialog();
  }
}
