/*
 * Stateless singleton that casts each received error to Throwable and passes it to the static
 * HomeFragment.logStackTrace. It keeps no fragment reference.
 */
package com.lantadex.huiyi.home.ui.fragment;

import io.reactivex.functions.Consumer;

final class StackTraceErrorConsumer implements Consumer {
  private static final StackTraceErrorConsumer INSTANCE = new StackTraceErrorConsumer();

  private StackTraceErrorConsumer() {
  }

  @Override
  public void accept(Object error) throws Exception {
    HomeFragment.logStackTrace((Throwable) error);
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }
}
