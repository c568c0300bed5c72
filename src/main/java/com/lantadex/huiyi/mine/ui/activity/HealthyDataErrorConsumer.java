/*
 * Receives the error of an Rx stream for HealthyDataActivity and forwards it to onLoadError; each
 * instance is bound to the activity given to create and keeps it reachable while a subscription
 * holds the consumer.
 */
package com.lantadex.huiyi.mine.ui.activity;

import io.reactivex.functions.Consumer;

final class HealthyDataErrorConsumer implements Consumer {
  private final HealthyDataActivity activity;

  private HealthyDataErrorConsumer(HealthyDataActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(HealthyDataActivity activity) {
    return new HealthyDataErrorConsumer(activity);
  }

  private static Consumer newInstance(HealthyDataActivity activity) {
    return new HealthyDataErrorConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    // Error values are cast to Throwable. Any other type throws ClassCastException before
    // HealthyDataActivity.onLoadError runs.
    activity.onLoadError((Throwable) value);
  }
}
