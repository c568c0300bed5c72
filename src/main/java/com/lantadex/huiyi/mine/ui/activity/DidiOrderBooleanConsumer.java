package com.lantadex.huiyi.mine.ui.activity;

import io.reactivex.functions.Consumer;

final class DidiOrderBooleanConsumer implements Consumer {
  private final DidiOrderActivity activity;

  private DidiOrderBooleanConsumer(DidiOrderActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(DidiOrderActivity activity) {
    return new DidiOrderBooleanConsumer(activity);
  }

  private static Consumer newInstance(DidiOrderActivity activity) {
    return new DidiOrderBooleanConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    // The emitted value is cast to Boolean. Other types throw ClassCastException before
    // onPermissionResult sees it.
    activity.onPermissionResult((Boolean) value);
  }
}
