package com.lantadex.huiyi.recharge.ui.activity;

import android.view.View;

/**
 * Second click listener. Clicks go to onZfbClick, not to the onNameSelectClick used by
 * RechargeClickListener.
 */
final class RechargeViewClickListener implements View.OnClickListener {
  private final RechargeActivity activity;

  private RechargeViewClickListener(RechargeActivity activity) {
  this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onZfbClick(view);
  }

  public static View.OnClickListener create(RechargeActivity activity) {
    return new RechargeViewClickListener(activity);
  }
}
