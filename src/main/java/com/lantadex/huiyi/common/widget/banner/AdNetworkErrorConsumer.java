/*
 * Shared stateless RxJava consumer that casts each error to Throwable and passes it to
 * AdBannerHolder.onNetworkError.
 */
package com.lantadex.huiyi.common.widget.banner;

final class AdNetworkErrorConsumer implements io.reactivex.functions.Consumer {
  private static final AdNetworkErrorConsumer instance = new AdNetworkErrorConsumer();

  private AdNetworkErrorConsumer() {
  }

  public static io.reactivex.functions.Consumer getInstance() {
    return instance;
  }

  @Override
  public void accept(Object o) throws Exception {
    AdBannerHolder.onNetworkError((Throwable) o);
  }
}
