package com.lantadex.huiyi.recharge.ui.activity;

import io.reactivex.functions.Consumer;

/**
 * Separate error path that sends each Throwable to onPatientsLoadError, not to onWeiXinPreChargeError as
 * RechargeErrorConsumer does.
 */
final class RechargeLoadErrorConsumer implements Consumer<Throwable> {
  private final RechargeActivity activity;

  private RechargeLoadErrorConsumer(RechargeActivity activity) {
  this.activity = activity;
  }

  @Override
  public void accept(Throwable throwable) throws Exception {
    activity.onPatientsLoadError(throwable);
  }

  public static Consumer<Throwable> create(RechargeActivity activity) {
    return new RechargeLoadErrorConsumer(activity);
  }
}
