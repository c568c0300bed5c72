/*
 * Stateless shared consumer that passes every emitted result, uncast, to the static
 * HomeFragment.onStatisticsUploaded. It holds no fragment reference.
 */
package com.lantadex.huiyi.home.ui.fragment;

import io.reactivex.functions.Consumer;

final class HomeObjectConsumer implements Consumer {
  private static final HomeObjectConsumer INSTANCE = new HomeObjectConsumer();

  private HomeObjectConsumer() {
  }

  @Override
  public void accept(Object result) throws Exception {
    HomeFragment.onStatisticsUploaded(result);
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }
}
