/*
 * Casts each emitted value to CitysData and forwards it to HomeFragment.applyCityAndLoad, a
 * different fragment entry point from the applyCityAndNotify used by HomeCitysConsumer.
 */
package com.lantadex.huiyi.home.ui.fragment;

import com.lantadex.huiyi.common.api.response.CitysData;

import io.reactivex.functions.Consumer;

final class HomeCitysDataConsumer implements Consumer {
  private final HomeFragment fragment;

  private HomeCitysDataConsumer(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void accept(Object data) throws Exception {
    fragment.applyCityAndLoad((CitysData) data);
  }

  public static Consumer create(HomeFragment fragment) {
    return new HomeCitysDataConsumer(fragment);
  }
}
