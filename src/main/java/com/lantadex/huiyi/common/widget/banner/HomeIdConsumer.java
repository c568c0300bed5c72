package com.lantadex.huiyi.common.widget.banner;

final class HomeIdConsumer implements io.a.f.g {
  /**
   * Holds no state, so one shared instance serves every bind.
   */
  private static final HomeIdConsumer instance = new HomeIdConsumer();

  private HomeIdConsumer() {
  }

  public static io.a.f.g getInstance() {
    return instance;
  }

  @Override
  public void accept(Object o) throws Exception {
    HomeBannerHolder.onIdLoaded((String) o);
  }
}
