/*
 * Joins two RxJava sources. The first value is cast to a raw List and the second to
 * HomeBannerData, and whatever the static HomeFragment.buildBannerData builds from them becomes
 * the combined result.
 */
package com.lantadex.huiyi.home.ui.fragment;

import com.lantadex.huiyi.home.entity.HomeBannerData;

import java.util.List;

import io.reactivex.functions.BiFunction;

final class HomeBannerCombiner implements BiFunction {
  /**
   * The class holds no state, so this one shared instance can serve every combine call.
   */
  private static final HomeBannerCombiner INSTANCE = new HomeBannerCombiner();

  private HomeBannerCombiner() {
  }

  @Override
  public Object apply(Object banners, Object bannerData) throws Exception {
    return HomeFragment.buildBannerData((List) banners, (HomeBannerData) bannerData);
  }

  public static BiFunction getInstance() {
    return INSTANCE;
  }
}
