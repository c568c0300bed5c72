package com.lantadex.huiyi.recharge.ui.activity;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Takes a raw List and passes it unchanged to RechargeActivity.access$14200 for the held activity.
 */
final class RechargeOrdersConsumer implements Consumer<List> {
  private final RechargeActivity activity;

  private RechargeOrdersConsumer(RechargeActivity activity) {
  this.activity = activity;
  }

  @Override
  public void accept(List list) {
    RechargeActivity.access$14200(activity, list);
  }

  public static Consumer<List> create(RechargeActivity activity) {
    return new RechargeOrdersConsumer(activity);
  }
}
