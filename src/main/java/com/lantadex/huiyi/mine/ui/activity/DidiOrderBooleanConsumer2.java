package com.lantadex.huiyi.mine.ui.activity;

import io.reactivex.functions.Consumer;

/**
 * Holds DidiOrderActivity$1, not the activity. Values go to onRefreshFinished after a Boolean
 * cast.
 */
final class DidiOrderBooleanConsumer2 implements Consumer {
  private final DidiOrderActivity$1 owner;

  private DidiOrderBooleanConsumer2(DidiOrderActivity$1 owner) {
    this.owner = owner;
  }

  public static Consumer create(DidiOrderActivity$1 owner) {
    return new DidiOrderBooleanConsumer2(owner);
  }

  private static Consumer newInstance(DidiOrderActivity$1 owner) {
    return new DidiOrderBooleanConsumer2(owner);
  }

  @Override
  public void accept(Object value) {
    DidiOrderActivity$1.onRefreshFinished(owner, (Boolean) value);
  }
}
