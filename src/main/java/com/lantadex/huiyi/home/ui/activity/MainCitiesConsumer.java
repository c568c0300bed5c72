/*
 * RxJava consumer that casts each emitted value to CitysData and hands it to MainActivity's static
 * onCitysLoaded. It keeps no state, so one shared instance is reused.
 */
package com.lantadex.huiyi.home.ui.activity;

import com.lantadex.huiyi.common.api.response.CitysData;

import io.reactivex.functions.Consumer;


final class MainCitiesConsumer implements Consumer {
  private static final MainCitiesConsumer INSTANCE = new MainCitiesConsumer();

  private MainCitiesConsumer() {
  }

  @Override
  public void accept(Object value) {
    MainActivity.onCitysLoaded((CitysData) value);
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }
}
