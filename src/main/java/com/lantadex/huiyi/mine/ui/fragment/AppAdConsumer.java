/*
 * RxJava Consumer that casts each received value to AppAd and hands it to the wrapped fragment's
 * showAd; create builds one consumer per fragment.
 */
package com.lantadex.huiyi.mine.ui.fragment;

import com.lantadex.huiyi.searches.entity.AppAd;

final class AppAdConsumer implements io.reactivex.functions.Consumer {
  private final NewMineFragment fragment;

  private AppAdConsumer(NewMineFragment fragment) {
    this.fragment = fragment;
  }

  public static io.reactivex.functions.Consumer create(NewMineFragment fragment) {
    return new AppAdConsumer(fragment);
  }

  @Override
  public void accept(Object object) {
    this.fragment.showAd((AppAd) object);
  }
}
