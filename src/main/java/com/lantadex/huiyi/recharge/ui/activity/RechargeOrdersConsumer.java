package com.lantadex.huiyi.recharge.ui.activity;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Takes a raw List and passes it unchanged to RechargeActivity.showPatientDialog for the held activity.
 */
final class RechargeOrdersConsumer implements Consumer<List> {
  private final RechargeActivity activity;

  private RechargeOrdersConsumer(RechargeActivity activity) {
  this.activity = activity;
  }

  @Override
  public void accept(List list) throws Exception {
    activity.showPatientDialog(list);
  }

  public static Consumer<List> create(RechargeActivity activity) {
    return new RechargeOrdersConsumer(activity);
  }
}
