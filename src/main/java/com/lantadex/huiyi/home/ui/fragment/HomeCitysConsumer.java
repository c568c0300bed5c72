/*
 * Casts each emitted value to CitysData and passes it to HomeFragment.applyCityAndNotify. It
 * differs from HomeCitysConsumer's sibling HomeCitysDataConsumer only in which fragment method it
 * calls.
 */
package com.lantadex.huiyi.home.ui.fragment;

import com.lantadex.huiyi.common.api.response.CitysData;

import io.reactivex.functions.Consumer;

final class HomeCitysConsumer implements Consumer {
  private final HomeFragment fragment;

  private HomeCitysConsumer(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void accept(Object data) throws Exception {
    fragment.applyCityAndNotify((CitysData) data);
  }

  public static Consumer create(HomeFragment fragment) {
    return new HomeCitysConsumer(fragment);
  }
}
