package com.lantadex.huiyi.recharge.ui.activity;

import android.view.View;

/**
 * Click listener that forwards every clicked view to RechargeActivity.onNameSelectClick for the bound
 * activity.
 */
final class RechargeClickListener implements View.OnClickListener {
  private final RechargeActivity activity;

  private RechargeClickListener(RechargeActivity activity) {
  this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onNameSelectClick(view);
  }

  public static View.OnClickListener create(RechargeActivity activity) {
    return new RechargeClickListener(activity);
  }
}
