/*
 * RxJava consumer bound to one HomeBannerHolder. It casts each emitted value to SPMData and hands
 * it to that holder's updateBadge.
 */
package com.lantadex.huiyi.common.widget.banner;

import com.lantadex.huiyi.common.api.entity.SPMData;

final class HomeSpmDataConsumer implements io.reactivex.functions.Consumer {
  private final HomeBannerHolder holder;

  private HomeSpmDataConsumer(HomeBannerHolder holder) {
    this.holder = holder;
  }

  /**
   * Each call makes a new instance, because the consumer must update the badge of the holder that
   * requested the data.
   */
  public static io.reactivex.functions.Consumer create(HomeBannerHolder holder) {
    return new HomeSpmDataConsumer(holder);
  }

  private static io.reactivex.functions.Consumer newInstance(HomeBannerHolder holder) {
    return new HomeSpmDataConsumer(holder);
  }

  @Override
  public void accept(Object o) throws Exception {
    holder.updateBadge((SPMData) o);
  }
}
