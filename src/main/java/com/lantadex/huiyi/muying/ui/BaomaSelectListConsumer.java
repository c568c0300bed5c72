/*
 * RxJava success callback that casts each emitted value to a raw List and passes it to the
 * selection screen to display; any other value type throws ClassCastException.
 */
package com.lantadex.huiyi.muying.ui;

import io.reactivex.functions.Consumer;

import java.util.List;

final class BaomaSelectListConsumer implements Consumer {
  private final BaomaSelectActivity activity;

  private BaomaSelectListConsumer(BaomaSelectActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(BaomaSelectActivity activity) {
    return new BaomaSelectListConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    activity.showPatients((List) value);
  }
}
