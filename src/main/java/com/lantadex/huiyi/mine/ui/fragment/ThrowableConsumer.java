/*
 * Single shared RxJava Consumer that casts each received value to Throwable and passes it to the
 * static NewMineFragment.onAdError, for use as an error callback.
 */
package com.lantadex.huiyi.mine.ui.fragment;

final class ThrowableConsumer implements io.reactivex.functions.Consumer {
  private static final ThrowableConsumer INSTANCE = new ThrowableConsumer();

  private ThrowableConsumer() {
  }

  public static io.reactivex.functions.Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object object) throws Exception {
    NewMineFragment.onAdError((Throwable)object);
  }
}
