/*
 * Shared stateless RxJava consumer that casts each error to Throwable and passes it to
 * AdBannerHolder.onLoadError.
 */
package com.lantadex.huiyi.common.widget.banner;

final class AdLoadErrorConsumer implements io.reactivex.functions.Consumer {
  private static final AdLoadErrorConsumer instance = new AdLoadErrorConsumer();

  private AdLoadErrorConsumer() {
  }

  public static io.reactivex.functions.Consumer getInstance() {
    return instance;
  }

  @Override
  public void accept(Object o) throws Exception {
    AdBannerHolder.onLoadError((Throwable) o);
  }
}
