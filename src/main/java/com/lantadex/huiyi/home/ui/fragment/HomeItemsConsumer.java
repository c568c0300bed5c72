/*
 * Casts each value emitted by an RxJava stream to a raw List and hands it to
 * HomeFragment.onItemsLoaded; a value that is not a List throws ClassCastException.
 */
package com.lantadex.huiyi.home.ui.fragment;

import java.util.List;

import io.reactivex.functions.Consumer;

final class HomeItemsConsumer implements Consumer {
  private final HomeFragment fragment;

  private HomeItemsConsumer(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void accept(Object list) throws Exception {
    fragment.onItemsLoaded((List) list);
  }

  public static Consumer create(HomeFragment fragment) {
    return new HomeItemsConsumer(fragment);
  }
}
