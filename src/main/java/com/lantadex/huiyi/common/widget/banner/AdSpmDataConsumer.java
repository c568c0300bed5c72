/*
 * RxJava consumer bound to one AdBannerHolder. It casts each emitted value to SPMData and hands it
 * to that holder's updateBadge.
 */
package com.lantadex.huiyi.common.widget.banner;

import com.lantadex.huiyi.common.api.entity.SPMData;

final class AdSpmDataConsumer implements io.reactivex.functions.Consumer {
  private final AdBannerHolder holder;

  private AdSpmDataConsumer(AdBannerHolder holder) {
    this.holder = holder;
  }

  /**
   * A new instance is made per call, because each one must update its own holder's badge, unlike
   * the stateless singletons.
   */
  public static io.reactivex.functions.Consumer create(AdBannerHolder holder) {
    return new AdSpmDataConsumer(holder);
  }

  private static io.reactivex.functions.Consumer newInstance(AdBannerHolder holder) {
    return new AdSpmDataConsumer(holder);
  }

  @Override
  public void accept(Object o) throws Exception {
    holder.updateBadge((SPMData) o);
  }
}
