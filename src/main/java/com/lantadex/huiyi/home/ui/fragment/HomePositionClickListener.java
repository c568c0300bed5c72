/*
 * Click listener bound to one fixed position at creation. Each click passes that position and the
 * clicked view to HomeFragment.retryLocation, so a separate instance is needed for each position.
 */
package com.lantadex.huiyi.home.ui.fragment;

import android.view.View;

final class HomePositionClickListener implements View.OnClickListener {
  private final HomeFragment fragment;

  private final int position;

  private HomePositionClickListener(HomeFragment fragment, int position) {
    this.fragment = fragment;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    fragment.retryLocation(position,view);
  }

  public static View.OnClickListener create(HomeFragment fragment, int position) {
    return new HomePositionClickListener(fragment,position);
  }
}
