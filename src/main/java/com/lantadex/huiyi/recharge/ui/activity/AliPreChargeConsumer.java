package com.lantadex.huiyi.recharge.ui.activity;

import com.lantadex.huiyi.recharge.entity.AliPreChargeData;

import io.reactivex.functions.Consumer;

/**
 * Hands each AliPreChargeData result to RechargeActivity.access$13300 for the held activity. No
 * checks are made here.
 */
final class AliPreChargeConsumer implements Consumer<AliPreChargeData> {
  private final RechargeActivity activity;

  private AliPreChargeConsumer(RechargeActivity activity) {
  this.activity = activity;
  }

  @Override
  public void accept(AliPreChargeData preCharge) {
    RechargeActivity.access$13300(activity, preCharge);
  }

  public static Consumer<AliPreChargeData> create(RechargeActivity activity) {
    return new AliPreChargeConsumer(activity);
  }
}
