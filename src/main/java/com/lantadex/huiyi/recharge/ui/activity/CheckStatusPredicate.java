package com.lantadex.huiyi.recharge.ui.activity;

import com.lantadex.huiyi.recharge.entity.CheckStatusData;

import io.reactivex.functions.Predicate;

/**
 * Stateless filter, so one shared instance serves every caller. The test itself is
 * RechargeActivity.isNotPending.
 */
final class CheckStatusPredicate implements Predicate<CheckStatusData> {
  private static final CheckStatusPredicate instance = new CheckStatusPredicate();

  private CheckStatusPredicate() {
  }

  @Override
  public boolean test(CheckStatusData status) throws Exception {
    return RechargeActivity.isNotPending(status);
  }

  public static Predicate<CheckStatusData> getInstance() {
    return instance;
  }
}
