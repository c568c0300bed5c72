/*
 * Adapts an RxJava Consumer to a DidiSearchActivity so that an error pushed into accept is handed
 * to the activity's onLoadError, with the activity reference held for the listener's lifetime.
 */
package com.lantadex.huiyi.search.ui.activity;

import io.reactivex.functions.Consumer;

final class DidiSearchErrorConsumer implements Consumer {
  private final DidiSearchActivity activity;

  private DidiSearchErrorConsumer(DidiSearchActivity activity) {
    this.activity = activity;
  }

   public static Consumer create(DidiSearchActivity activity) {
    return new DidiSearchErrorConsumer(activity);
  }

   private static Consumer wrap(DidiSearchActivity activity) {
    return new DidiSearchErrorConsumer(activity);
  }

   @Override
   public void accept(Object o) throws Exception {
    // The raw Consumer receives Object, so the value is cast to Throwable, and a value of any
    // other type throws ClassCastException before the activity is reached.
    this.activity.onLoadError((Throwable)o);
  }
}
