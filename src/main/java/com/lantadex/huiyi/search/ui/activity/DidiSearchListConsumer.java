/*
 * Adapts an RxJava Consumer to a DidiSearchActivity so that a loaded result pushed into accept is
 * passed to the activity's onDataLoaded.
 */
package com.lantadex.huiyi.search.ui.activity;

import io.reactivex.functions.Consumer;

import java.util.List;

final class DidiSearchListConsumer implements Consumer {
  private final DidiSearchActivity activity;

  private DidiSearchListConsumer(DidiSearchActivity activity) {
    this.activity = activity;
  }

   public static Consumer create(DidiSearchActivity activity) {
    return new DidiSearchListConsumer(activity);
  }

   private static Consumer wrap(DidiSearchActivity activity) {
    return new DidiSearchListConsumer(activity);
  }

   @Override
   public void accept(Object o) throws Exception {
    // Because accept takes Object, the value is cast to a raw List, and a non-List value throws
    // ClassCastException here rather than inside the activity.
    this.activity.onDataLoaded((List)o);
  }
}
