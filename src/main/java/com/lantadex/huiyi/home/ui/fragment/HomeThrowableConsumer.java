/*
 * Error consumer that casts each received value to Throwable and passes it to
 * HomeFragment.onLoadError. Unlike the static singleton error consumers here, it keeps a fragment
 * reference.
 */
package com.lantadex.huiyi.home.ui.fragment;

import io.reactivex.functions.Consumer;

final class HomeThrowableConsumer implements Consumer {
  private final HomeFragment fragment;

  private HomeThrowableConsumer(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void accept(Object error) throws Exception {
    fragment.onLoadError((Throwable) error);
  }

  public static Consumer create(HomeFragment fragment) {
    return new HomeThrowableConsumer(fragment);
  }
}
