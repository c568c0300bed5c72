package com.lantadex.huiyi.common.widget.banner;

import com.lantadex.huiyi.common.api.entity.SPMData;

/**
 * Holds one holder, so each bind gets its own instance. accept expects an SPMData, and any other
 * type throws ClassCastException.
 */
final class HomeSpmDataConsumer implements io.a.f.g {
  private final HomeBannerHolder holder;

  private HomeSpmDataConsumer(HomeBannerHolder holder) {
    this.holder = holder;
  }

  public static io.a.f.g create(HomeBannerHolder holder) {
    return new HomeSpmDataConsumer(holder);
  }

  private static io.a.f.g newInstance(HomeBannerHolder holder) {
    return new HomeSpmDataConsumer(holder);
  }

  @Override
  public void accept(Object o) throws Exception {
    holder.updateBadge((SPMData) o);
  }
}
