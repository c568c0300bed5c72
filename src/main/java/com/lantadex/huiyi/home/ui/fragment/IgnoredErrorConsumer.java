/*
 * Single shared error consumer with no state. It casts each value to Throwable and passes it to
 * the static HomeFragment.ignoreError.
 */
package com.lantadex.huiyi.home.ui.fragment;

import io.reactivex.functions.Consumer;

final class IgnoredErrorConsumer implements Consumer {
  private static final IgnoredErrorConsumer INSTANCE = new IgnoredErrorConsumer();

  private IgnoredErrorConsumer() {
  }

  @Override
  public void accept(Object error) throws Exception {
    HomeFragment.ignoreError((Throwable) error);
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }
}
