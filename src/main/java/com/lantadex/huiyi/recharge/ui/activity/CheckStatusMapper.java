package com.lantadex.huiyi.recharge.ui.activity;

import com.lantadex.huiyi.recharge.entity.CheckStatusData;

import io.reactivex.functions.Function;

/**
 * Maps a CheckStatusData through pollPayStatus. The key captured at creation is passed along, so
 * each mapper stays tied to one key.
 */
final class CheckStatusMapper implements Function<CheckStatusData, Object> {
  private final RechargeActivity activity;
  private final String key;

  private CheckStatusMapper(RechargeActivity activity, String key) {
  this.activity = activity;
  this.key = key;
  }

  @Override
  public Object apply(CheckStatusData status) throws Exception {
    return activity.pollPayStatus(key, status);
  }

  public static Function<CheckStatusData, Object> create(RechargeActivity activity, String key) {
    return new CheckStatusMapper(activity, key);
  }
}
