/*
 * Adapts RechargeActivity.fetchCheckStatus to an RxJava Function over Long values, so one mapper
 * keeps one activity and key for every value it maps.
 */
package com.lantadex.huiyi.recharge.ui.activity;

import io.reactivex.functions.Function;

/**
 * Maps each Long value through RechargeActivity.fetchCheckStatus, together with the key fixed at
 * creation.
 */
final class RechargeStatusMapper implements Function<Long, Object> {
  private final RechargeActivity activity;
  private final String key;

  private RechargeStatusMapper(RechargeActivity activity, String key) {
  this.activity = activity;
  this.key = key;
  }

  @Override
  public Object apply(Long value) throws Exception {
    return activity.fetchCheckStatus(key, value);
  }

  /**
   * Each call returns a new mapper; the constructor is private.
   */
  public static Function<Long, Object> create(RechargeActivity activity, String key) {
    return new RechargeStatusMapper(activity, key);
  }
}
