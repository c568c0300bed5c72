/*
 * RxJava error consumer that casts whatever it receives to Throwable and passes it to
 * adapter.onSelectError. Instances are built only through create.
 */
package com.lantadex.huiyi.muying.ui.adapter;

import io.reactivex.functions.Consumer;

final class BaomaSelectErrorConsumer implements Consumer {
  private final BaomaSelectAdapter adapter;

  private BaomaSelectErrorConsumer(BaomaSelectAdapter adapter) {
    this.adapter = adapter;
  }

  public static Consumer create(BaomaSelectAdapter adapter) {
    return new BaomaSelectErrorConsumer(adapter);
  }

  @java.lang.Override
  public void accept(Object error) throws Exception {
    adapter.onSelectError((Throwable) error);
  }
}
