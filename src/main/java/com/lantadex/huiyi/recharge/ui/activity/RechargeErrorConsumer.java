package com.lantadex.huiyi.recharge.ui.activity;

import io.reactivex.functions.Consumer;

/**
 * Error consumer that sends each Throwable to RechargeActivity.access$13600, using the activity
 * captured at creation.
 */
final class RechargeErrorConsumer implements Consumer<Throwable> {
  private final RechargeActivity activity;

  private RechargeErrorConsumer(RechargeActivity activity) {
  this.activity = activity;
  }

  @Override
  public void accept(Throwable throwable) {
    RechargeActivity.access$13600(activity, throwable);
  }

  public static Consumer<Throwable> create(RechargeActivity activity) {
    return new RechargeErrorConsumer(activity);
  }
}
