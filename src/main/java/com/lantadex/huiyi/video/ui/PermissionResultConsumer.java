/*
 * Turns the Boolean that an RxPermissions request emits into a call to
 * RingActivity.onPermissionResult, and keeps a reference to the activity for as long as the
 * subscription holds this consumer.
 */
package com.lantadex.huiyi.video.ui;

import io.reactivex.functions.Consumer;

final class PermissionResultConsumer implements Consumer {
  private final RingActivity activity;

  private PermissionResultConsumer(RingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object result) throws Exception {
    activity.onPermissionResult((Boolean) result);
  }

  static Consumer create(RingActivity activity) {
    return new PermissionResultConsumer(activity);
  }
}
