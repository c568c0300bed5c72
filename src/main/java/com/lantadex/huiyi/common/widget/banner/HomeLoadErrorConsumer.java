/*
 * Shared stateless RxJava consumer that casts each error to Throwable and passes it to
 * HomeBannerHolder.onLoadError.
 */
package com.lantadex.huiyi.common.widget.banner;

final class HomeLoadErrorConsumer implements io.reactivex.functions.Consumer {
  private static final HomeLoadErrorConsumer instance = new HomeLoadErrorConsumer();

  private HomeLoadErrorConsumer() {
  }

  public static io.reactivex.functions.Consumer getInstance() {
    return instance;
  }

  @Override
  public void accept(Object o) throws Exception {
    HomeBannerHolder.onLoadError((Throwable) o);
  }
}
