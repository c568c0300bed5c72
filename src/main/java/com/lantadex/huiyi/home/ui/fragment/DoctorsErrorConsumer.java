/*
 * Adapts an RxJava error callback to the fragment: each value passed to accept is cast to
 * Throwable, which throws ClassCastException for any other type, and handed to
 * HomeFragment.onDoctorsError.
 */
package com.lantadex.huiyi.home.ui.fragment;

import io.reactivex.functions.Consumer;

final class DoctorsErrorConsumer implements Consumer {
  private final HomeFragment fragment;

  private DoctorsErrorConsumer(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void accept(Object error) throws Exception {
    fragment.onDoctorsError((Throwable) error);
  }

  public static Consumer create(HomeFragment fragment) {
    return new DoctorsErrorConsumer(fragment);
  }
}
