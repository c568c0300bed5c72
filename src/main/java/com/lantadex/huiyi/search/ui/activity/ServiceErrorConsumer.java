/*
 * Adapts an RxJava Consumer to a SearchWindowServiceActivity so that an error pushed into accept
 * goes to the activity's onServicesError.
 */
package com.lantadex.huiyi.search.ui.activity;

import io.reactivex.functions.Consumer;

final class ServiceErrorConsumer implements Consumer {
  private final SearchWindowServiceActivity activity;

  private ServiceErrorConsumer(SearchWindowServiceActivity activity) {
    this.activity = activity;
  }

   public static Consumer create(SearchWindowServiceActivity activity) {
    return new ServiceErrorConsumer(activity);
  }

   private static Consumer wrap(SearchWindowServiceActivity activity) {
    return new ServiceErrorConsumer(activity);
  }

   @Override
   public void accept(Object o) throws Exception {
    // The raw Object is cast to Throwable, and a value of another type throws ClassCastException
    // before onServicesError runs.
    this.activity.onServicesError((Throwable)o);
  }
}
