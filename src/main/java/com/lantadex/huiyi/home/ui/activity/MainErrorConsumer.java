/*
 * RxJava error consumer that casts each received value to Throwable and passes it to
 * MainActivity's static onCitysError. One shared instance serves every subscription.
 */
package com.lantadex.huiyi.home.ui.activity;

import io.reactivex.functions.Consumer;


final class MainErrorConsumer implements Consumer {
  private static final MainErrorConsumer INSTANCE = new MainErrorConsumer();

  private MainErrorConsumer() {
  }

  @Override
  public void accept(Object error) {
    MainActivity.onCitysError((Throwable) error);
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }
}
