package com.lantadex.huiyi.news.ui.activity;

import io.reactivex.functions.Consumer;

/**
 * RxJava error callback that casts the value to Throwable and forwards it, with the flag fixed at
 * creation, to SingleItemActivity.onPageError.
 */
final class SingleItemErrorConsumer implements Consumer {
  private final SingleItemActivity activity;
  private final boolean flag;

  private SingleItemErrorConsumer(SingleItemActivity activity, boolean flag) {
    this.activity = activity;
    this.flag = flag;
  }

  @Override
  public void accept(Object value) throws Exception {
    activity.onPageError(flag, (Throwable) value);
  }

  public static Consumer create(SingleItemActivity activity, boolean flag) {
    return new SingleItemErrorConsumer(activity, flag);
  }
}
