package com.lantadex.huiyi.common.widget.banner;

final class HomeLoadErrorConsumer implements io.a.f.g {
  /**
   * Holds no state, so one shared instance serves every subscription.
   */
  private static final HomeLoadErrorConsumer instance = new HomeLoadErrorConsumer();

  private HomeLoadErrorConsumer() {
  }

  public static io.a.f.g getInstance() {
    return instance;
  }

  @Override
  public void accept(Object o) throws Exception {
    HomeBannerHolder.onLoadError((Throwable) o);
  }
}
