/*
 * Adapts RechargeActivity.applyPayTypes to an RxJava Function, keeping one activity reference for
 * the mapper's whole life.
 */
package com.lantadex.huiyi.recharge.ui.activity;

import com.lantadex.huiyi.recharge.entity.PayTypeData;

import io.reactivex.functions.Function;

/**
 * Maps a PayTypeData through RechargeActivity.applyPayTypes. The result type is left as Object.
 */
final class PayTypeMapper implements Function<PayTypeData, Object> {
  private final RechargeActivity activity;

  private PayTypeMapper(RechargeActivity activity) {
  this.activity = activity;
  }

  @Override
  public Object apply(PayTypeData payType) throws Exception {
    return activity.applyPayTypes(payType);
  }

  /**
   * Only entry point, since the constructor is private; each call returns a new mapper bound to
   * the given activity.
   */
  public static Function<PayTypeData, Object> create(RechargeActivity activity) {
    return new PayTypeMapper(activity);
  }
}
