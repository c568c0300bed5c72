/*
 * Connects a SwipeRefreshLayout pull-to-refresh gesture to the fragment: every onRefresh call runs
 * HomeFragment.toggleLoad with no arguments.
 */
package com.lantadex.huiyi.home.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

final class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final HomeFragment fragment;

  private HomeRefreshListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh() {
    fragment.toggleLoad();
  }

  public static SwipeRefreshLayout.OnRefreshListener create(HomeFragment fragment) {
    return new HomeRefreshListener(fragment);
  }
}
