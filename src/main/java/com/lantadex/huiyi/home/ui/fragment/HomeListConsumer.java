/*
 * Takes each value emitted by an RxJava stream and casts it to a raw List without checking element
 * types. It then forwards that list to HomeFragment.onDoctorsLoaded.
 */
package com.lantadex.huiyi.home.ui.fragment;

import java.util.List;

import io.reactivex.functions.Consumer;

final class HomeListConsumer implements Consumer {
  private final HomeFragment fragment;

  private HomeListConsumer(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void accept(Object list) throws Exception {
    fragment.onDoctorsLoaded((List) list);
  }

  public static Consumer create(HomeFragment fragment) {
    return new HomeListConsumer(fragment);
  }
}
