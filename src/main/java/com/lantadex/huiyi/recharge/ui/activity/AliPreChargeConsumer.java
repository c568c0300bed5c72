package com.lantadex.huiyi.recharge.ui.activity;

import com.lantadex.huiyi.recharge.entity.AliPreChargeData;

import io.reactivex.functions.Consumer;

/**
 * Hands each AliPreChargeData result to RechargeActivity.payByAli for the held activity. No
 * checks are made here.
 */
final class AliPreChargeConsumer implements Consumer<AliPreChargeData> {
  private final RechargeActivity activity;

  private AliPreChargeConsumer(RechargeActivity activity) {
  this.activity = activity;
  }

  @Override
  public void accept(AliPreChargeData preCharge) throws Exception {
    activity.payByAli(preCharge);
  }

  public static Consumer<AliPreChargeData> create(RechargeActivity activity) {
    return new AliPreChargeConsumer(activity);
  }
}
