package com.lantadex.huiyi.recharge.ui.activity;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Passes each received List to RechargeActivity.showAccountDialog. It differs from
 * RechargeOrdersConsumer only in that target.
 */
final class RechargeListConsumer implements Consumer<List> {
  private final RechargeActivity activity;

  private RechargeListConsumer(RechargeActivity activity) {
  this.activity = activity;
  }

  @Override
  public void accept(List list) throws Exception {
    activity.showAccountDialog(list);
  }

  public static Consumer<List> create(RechargeActivity activity) {
    return new RechargeListConsumer(activity);
  }
}
