package com.lantadex.huiyi.recharge.ui.activity;

import android.view.View;

/**
 * Second click listener. Clicks go to access$13800, not to the access$13100 used by
 * RechargeClickListener.
 */
final class RechargeViewClickListener implements View.OnClickListener {
  private final RechargeActivity activity;

  private RechargeViewClickListener(RechargeActivity activity) {
  this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    RechargeActivity.access$13800(activity, view);
  }

  public static View.OnClickListener create(RechargeActivity activity) {
    return new RechargeViewClickListener(activity);
  }
}
