/*
 * Click listener that forwards the clicked view to HomeFragment.onRefreshClick, whichever view it
 * is attached to, since it holds no state besides the fragment.
 */
package com.lantadex.huiyi.home.ui.fragment;

import android.view.View;

final class HomeViewClickListener implements View.OnClickListener {
  private final HomeFragment fragment;

  private HomeViewClickListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.onRefreshClick(view);
  }

  public static View.OnClickListener create(HomeFragment fragment) {
    return new HomeViewClickListener(fragment);
  }
}
