package com.lantadex.huiyi.recharge.ui.activity;

import io.reactivex.functions.Consumer;

/**
 * Error consumer that sends each Throwable to RechargeActivity.onWeiXinPreChargeError, using the activity
 * captured at creation.
 */
final class RechargeErrorConsumer implements Consumer<Throwable> {
  private final RechargeActivity activity;

  private RechargeErrorConsumer(RechargeActivity activity) {
  this.activity = activity;
  }

  @Override
  public void accept(Throwable throwable) throws Exception {
    activity.onWeiXinPreChargeError(throwable);
  }

  public static Consumer<Throwable> create(RechargeActivity activity) {
    return new RechargeErrorConsumer(activity);
  }
}
