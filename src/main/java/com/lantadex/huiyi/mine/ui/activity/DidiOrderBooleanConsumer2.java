/*
 * A second Consumer that delivers a Boolean result to DidiOrderActivity; its accept does the same
 * cast and call as DidiOrderBooleanConsumer.
 */
package com.lantadex.huiyi.mine.ui.activity;

import io.reactivex.functions.Consumer;

/**
 * Holds the activity. Values go to onPermissionResult after a Boolean
 * cast.
 */
final class DidiOrderBooleanConsumer2 implements Consumer {
  private final DidiOrderActivity owner;

  private DidiOrderBooleanConsumer2(DidiOrderActivity owner) {
    this.owner = owner;
  }

  public static Consumer create(DidiOrderActivity owner) {
    return new DidiOrderBooleanConsumer2(owner);
  }

  private static Consumer newInstance(DidiOrderActivity owner) {
    return new DidiOrderBooleanConsumer2(owner);
  }

  @Override
  public void accept(Object value) throws Exception {
    // Other types throw ClassCastException before the activity is called, while null passes the
    // cast unchanged.
    owner.onPermissionResult((Boolean) value);
  }
}
