/*
 * Shared stateless RxJava consumer that casts each value to String and passes it to
 * HomeBannerHolder.onIdLoaded.
 */
package com.lantadex.huiyi.common.widget.banner;

final class HomeIdConsumer implements io.reactivex.functions.Consumer {
  private static final HomeIdConsumer instance = new HomeIdConsumer();

  private HomeIdConsumer() {
  }

  public static io.reactivex.functions.Consumer getInstance() {
    return instance;
  }

  @Override
  public void accept(Object o) throws Exception {
    HomeBannerHolder.onIdLoaded((String) o);
  }
}
