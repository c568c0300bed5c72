/*
 * Bridges the home list adapter's child-click callback to the fragment, passing the row position,
 * the row view and the clicked child view unchanged to HomeFragment.showDistrictPopup.
 */
package com.lantadex.huiyi.home.ui.fragment;

import android.view.View;

import com.lantadex.huiyi.home.ui.adapter.HomeAdapter;

final class HomeAdapterChildClickListener implements HomeAdapter.ItemChildClickListener {
  private final HomeFragment fragment;

  private HomeAdapterChildClickListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onChildClick(int position, View itemView, View childView) {
    fragment.showDistrictPopup(position,itemView,childView);
  }

  public static HomeAdapter.ItemChildClickListener create(HomeFragment fragment) {
    return new HomeAdapterChildClickListener(fragment);
  }
}
