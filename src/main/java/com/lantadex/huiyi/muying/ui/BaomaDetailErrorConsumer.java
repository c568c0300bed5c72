/*
 * RxJava error callback that casts the emitted value to Throwable and passes it to the detail
 * screen's baby list error handler; any other value type throws ClassCastException.
 */
package com.lantadex.huiyi.muying.ui;

import io.reactivex.functions.Consumer;

final class BaomaDetailErrorConsumer implements Consumer {
  private final BaomaDetailActivity activity;

  private BaomaDetailErrorConsumer(BaomaDetailActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(BaomaDetailActivity activity) {
    return new BaomaDetailErrorConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    activity.onBabyListError((Throwable) value);
  }
}
