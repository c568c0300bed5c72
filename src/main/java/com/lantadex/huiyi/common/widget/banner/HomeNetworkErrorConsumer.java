/*
 * Shared stateless RxJava consumer that casts each error to Throwable and passes it to
 * HomeBannerHolder.onNetworkError.
 */
package com.lantadex.huiyi.common.widget.banner;

final class HomeNetworkErrorConsumer implements io.reactivex.functions.Consumer {
  private static final HomeNetworkErrorConsumer instance = new HomeNetworkErrorConsumer();

  private HomeNetworkErrorConsumer() {
  }

  public static io.reactivex.functions.Consumer getInstance() {
    return instance;
  }

  @Override
  public void accept(Object o) throws Exception {
    HomeBannerHolder.onNetworkError((Throwable) o);
  }
}
