/*
 * Casts each error delivered by an RxJava stream to Throwable and forwards it to
 * HomeFragment.onItemsError on the fragment given at creation.
 */
package com.lantadex.huiyi.home.ui.fragment;

import io.reactivex.functions.Consumer;

final class ItemsErrorConsumer implements Consumer {
  private final HomeFragment fragment;

  private ItemsErrorConsumer(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void accept(Object error) throws Exception {
    fragment.onItemsError((Throwable) error);
  }

  public static Consumer create(HomeFragment fragment) {
    return new ItemsErrorConsumer(fragment);
  }
}
