package com.lantadex.huiyi.recharge.ui.activity;

import android.view.View;

/**
 * Click listener that forwards every clicked view to RechargeActivity.access$13100 for the bound
 * activity.
 */
final class RechargeClickListener implements View.OnClickListener {
  private final RechargeActivity activity;

  private RechargeClickListener(RechargeActivity activity) {
  this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    RechargeActivity.access$13100(activity, view);
  }

  public static View.OnClickListener create(RechargeActivity activity) {
    return new RechargeClickListener(activity);
  }
}
