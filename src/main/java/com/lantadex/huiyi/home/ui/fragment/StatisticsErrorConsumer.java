/*
 * Stateless singleton error consumer: each value is cast to Throwable and handed to the static
 * HomeFragment.onStatisticsError, so one instance can be shared across subscriptions.
 */
package com.lantadex.huiyi.home.ui.fragment;

import io.reactivex.functions.Consumer;

final class StatisticsErrorConsumer implements Consumer {
  private static final StatisticsErrorConsumer INSTANCE = new StatisticsErrorConsumer();

  private StatisticsErrorConsumer() {
  }

  @Override
  public void accept(Object error) throws Exception {
    HomeFragment.onStatisticsError((Throwable) error);
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }
}
