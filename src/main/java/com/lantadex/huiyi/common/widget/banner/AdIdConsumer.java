/*
 * Shared stateless RxJava consumer that casts each value to String and passes it to
 * AdBannerHolder.onIdLoaded.
 */
package com.lantadex.huiyi.common.widget.banner;

final class AdIdConsumer implements io.reactivex.functions.Consumer {
  private static final AdIdConsumer instance = new AdIdConsumer();

  private AdIdConsumer() {
  }

  public static io.reactivex.functions.Consumer getInstance() {
    return instance;
  }

  @Override
  public void accept(Object o) throws Exception {
    AdBannerHolder.onIdLoaded((String) o);
  }
}
