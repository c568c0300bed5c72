package com.lantadex.huiyi.recharge.ui.activity;

import java.util.List;

import io.reactivex.functions.Function;

/**
 * Casts its input to a raw List. A non-List value throws ClassCastException before onPatientsLoaded
 * runs.
 */
final class RechargeListMapper implements Function<Object, Object> {
  private final RechargeActivity activity;

  private RechargeListMapper(RechargeActivity activity) {
  this.activity = activity;
  }

  @Override
  public Object apply(Object list) throws Exception {
    return activity.onPatientsLoaded((List) list);
  }

  public static Function<Object, Object> create(RechargeActivity activity) {
    return new RechargeListMapper(activity);
  }
}
