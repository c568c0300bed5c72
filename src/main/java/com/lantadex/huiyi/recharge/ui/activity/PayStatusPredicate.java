package com.lantadex.huiyi.recharge.ui.activity;

import com.lantadex.huiyi.recharge.entity.CheckStatusData;

import io.reactivex.functions.Predicate;

/**
 * Shared stateless filter on CheckStatusData. Its test is isNotPendingAlt, which is distinct from
 * CheckStatusPredicate's isNotPending.
 */
final class PayStatusPredicate implements Predicate<CheckStatusData> {
  private static final PayStatusPredicate instance = new PayStatusPredicate();

  private PayStatusPredicate() {
  }

  @Override
  public boolean test(CheckStatusData status) throws Exception {
    return RechargeActivity.isNotPendingAlt(status);
  }

  public static Predicate<CheckStatusData> getInstance() {
    return instance;
  }
}
