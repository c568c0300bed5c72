package com.lantadex.huiyi.mine.ui.activity;

import io.reactivex.functions.Consumer;

final class BillDetailErrorConsumer implements Consumer {
  private final BillDetailActivity activity;

  private BillDetailErrorConsumer(BillDetailActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(BillDetailActivity activity) {
    return new BillDetailErrorConsumer(activity);
  }

  private static Consumer newInstance(BillDetailActivity activity) {
    return new BillDetailErrorConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    // Rx error values arrive untyped. The cast to Throwable throws ClassCastException for any
    // other type before showError is reached.
    activity.showError((Throwable) value);
  }
}
