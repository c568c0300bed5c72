/*
 * Casts each value emitted by an RxJava stream to RemindData and hands it to
 * HomeFragment.onRemindLoaded. A value of any other type throws ClassCastException inside accept.
 */
package com.lantadex.huiyi.home.ui.fragment;

import com.lantadex.huiyi.home.entity.RemindData;

import io.reactivex.functions.Consumer;

final class HomeRemindDataConsumer implements Consumer {
  private final HomeFragment fragment;

  private HomeRemindDataConsumer(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void accept(Object data) throws Exception {
    fragment.onRemindLoaded((RemindData) data);
  }

  public static Consumer create(HomeFragment fragment) {
    return new HomeRemindDataConsumer(fragment);
  }
}
