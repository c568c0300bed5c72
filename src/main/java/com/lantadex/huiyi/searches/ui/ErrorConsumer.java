/*
 * Forwards each RxJava error signal to the fragment's onMainError, casting the emitted object to
 * Throwable; it holds no state beyond the fragment reference.
 */
package com.lantadex.huiyi.searches.ui;

import io.reactivex.functions.Consumer;

final class ErrorConsumer implements Consumer {
  private final SearchItemFragment fragment;

  private ErrorConsumer(SearchItemFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void accept(Object argument) throws Exception {
    fragment.onMainError((Throwable)argument);
  }

  public static Consumer newInstance(SearchItemFragment fragment) {
    return new ErrorConsumer(fragment);
  }
}
