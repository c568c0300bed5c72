/*
 * Holds the fragment given to create. For each error it receives, it casts the value to Throwable
 * and calls that fragment's onRemindError.
 */
package com.lantadex.huiyi.home.ui.fragment;

import io.reactivex.functions.Consumer;

final class RemindErrorConsumer implements Consumer {
  private final HomeFragment fragment;

  private RemindErrorConsumer(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void accept(Object error) throws Exception {
    fragment.onRemindError((Throwable) error);
  }

  public static Consumer create(HomeFragment fragment) {
    return new RemindErrorConsumer(fragment);
  }
}
