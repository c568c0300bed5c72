/*
 * Toolbar navigation click listener that forwards each click to SimpleActivity.onNavigationClick.
 * The constructor is private, so instances come only from the static factories.
 */
package com.lantadex.huiyi.common.base;

import android.view.View;

final class NavigationClickListener implements View.OnClickListener {
  private final SimpleActivity activity;

  private NavigationClickListener(SimpleActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onNavigationClick(view);
  }

  public static View.OnClickListener create(SimpleActivity activity) {
    return new NavigationClickListener(activity);
  }

  private static View.OnClickListener createAlternate(SimpleActivity activity) {
    return new NavigationClickListener(activity);
  }
}
