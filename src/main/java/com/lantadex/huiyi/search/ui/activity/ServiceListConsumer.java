/*
 * Adapts an RxJava Consumer to a SearchWindowServiceActivity so that a loaded list pushed into
 * accept is passed to onServicesLoaded.
 */
package com.lantadex.huiyi.search.ui.activity;

import io.reactivex.functions.Consumer;

import java.util.List;

final class ServiceListConsumer implements Consumer {
  private final SearchWindowServiceActivity activity;

  private ServiceListConsumer(SearchWindowServiceActivity activity) {
    this.activity = activity;
  }

   public static Consumer create(SearchWindowServiceActivity activity) {
    return new ServiceListConsumer(activity);
  }

   private static Consumer wrap(SearchWindowServiceActivity activity) {
    return new ServiceListConsumer(activity);
  }

   @Override
   public void accept(Object o) throws Exception {
    // accept takes Object, so the value is cast to a raw List, and a non-List value throws
    // ClassCastException here.
    this.activity.onServicesLoaded((List)o);
  }
}
