package com.lantadex.huiyi.recharge.ui.activity;

import com.lantadex.huiyi.recharge.entity.CheckStatusData;

import io.reactivex.functions.Predicate;

/**
 * Shared stateless filter on CheckStatusData. Its test is access$14300, which is distinct from
 * CheckStatusPredicate's access$13700.
 */
final class PayStatusPredicate implements Predicate<CheckStatusData> {
  private static final PayStatusPredicate instance = new PayStatusPredicate();

  private PayStatusPredicate() {
  }

  @Override
  public boolean test(CheckStatusData status) {
    return RechargeActivity.access$14300(status);
  }

  public static Predicate<CheckStatusData> getInstance() {
    return instance;
  }
}
