/*
 * Item-click listener for a ConvenientBanner that keeps the banner list it was created with. On
 * each click it passes that same list and the clicked position to HomeFragment.onBannerClick.
 */
package com.lantadex.huiyi.home.ui.fragment;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.List;

final class HomeBannerPageChangeListener implements OnItemClickListener {
  private final HomeFragment fragment;

  private final List banners;

  private HomeBannerPageChangeListener(HomeFragment fragment, List banners) {
    this.fragment = fragment;
    this.banners = banners;
  }

  @Override
  public void onItemClick(int position) {
    fragment.onBannerClick(banners,position);
  }

  public static OnItemClickListener create(HomeFragment fragment,
      List banners) {
    return new HomeBannerPageChangeListener(fragment,banners);
  }
}
