/*
 * RxJava error callback that casts the emitted value to Throwable and hands it to the selection
 * screen's load error handler, so a non-Throwable value throws ClassCastException.
 */
package com.lantadex.huiyi.muying.ui;

import io.reactivex.functions.Consumer;

final class BaomaSelectErrorConsumer implements Consumer {
  private final BaomaSelectActivity activity;

  private BaomaSelectErrorConsumer(BaomaSelectActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(BaomaSelectActivity activity) {
    return new BaomaSelectErrorConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    activity.onLoadError((Throwable) value);
  }
}
