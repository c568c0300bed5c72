package com.lantadex.huiyi.recharge.ui.activity;

import com.lantadex.huiyi.recharge.entity.BalanceData;
import com.lantadex.huiyi.recharge.entity.PayTypeData;

import io.reactivex.functions.BiFunction;

/**
 * Pairs a BalanceData with a PayTypeData and passes both, in that order, to
 * RechargeActivity.applyBalanceAndPayTypes for the held activity.
 */
final class BalancePayTypeCombiner implements BiFunction<BalanceData, PayTypeData, Object> {
  private final RechargeActivity activity;

  private BalancePayTypeCombiner(RechargeActivity activity) {
  this.activity = activity;
  }

  @Override
  public Object apply(BalanceData balance, PayTypeData payType) throws Exception {
    return activity.applyBalanceAndPayTypes(balance, payType);
  }

  public static BiFunction<BalanceData, PayTypeData, Object> create(RechargeActivity activity) {
    return new BalancePayTypeCombiner(activity);
  }
}
