/*
 * Receives each value emitted by an RxJava stream, casts it to AppBannerData and passes it to
 * HomeFragment.onBannerLoaded; a value of another type throws ClassCastException.
 */
package com.lantadex.huiyi.home.ui.fragment;

import com.lantadex.huiyi.home.entity.AppBannerData;

import io.reactivex.functions.Consumer;

final class HomeAppBannerConsumer implements Consumer {
  private final HomeFragment fragment;

  private HomeAppBannerConsumer(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void accept(Object data) throws Exception {
    fragment.onBannerLoaded((AppBannerData) data);
  }

  public static Consumer create(HomeFragment fragment) {
    return new HomeAppBannerConsumer(fragment);
  }
}
