/*
 * Adapts an RxJava mapping step to the fragment: each emitted AppAd goes to loadAdThenSearch with
 * the keyword captured at creation, and that call's return value becomes the next stream item.
 */
package com.lantadex.huiyi.searches.ui;

import com.lantadex.huiyi.searches.entity.AppAd;

import io.reactivex.functions.Function;

final class AppAdMapper implements Function {
  private final SearchItemFragment fragment;

  private final String keyword;

  private AppAdMapper(SearchItemFragment fragment, String keyword) {
    this.fragment = fragment;
    this.keyword = keyword;
  }

  @Override
  public Object apply(Object argument) throws Exception {
    // The upstream must emit AppAd, or this cast throws ClassCastException.
    return fragment.loadAdThenSearch(keyword, (AppAd)argument);
  }

  public static Function newInstance(SearchItemFragment fragment, String keyword) {
    return new AppAdMapper(fragment, keyword);
  }
}
