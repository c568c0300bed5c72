/*
 * Click listener that hands each click to AppBarMVPActivity.onNavigationClick with the clicked
 * view; the private constructor leaves create as the only way to build one.
 */
package com.lantadex.huiyi.mine.base;

import android.view.View;

final class AppBarNavigationListener implements View.OnClickListener {
  private final AppBarMVPActivity activity;

  private AppBarNavigationListener(AppBarMVPActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(AppBarMVPActivity activity) {
    return new AppBarNavigationListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onNavigationClick(view);
  }
}
