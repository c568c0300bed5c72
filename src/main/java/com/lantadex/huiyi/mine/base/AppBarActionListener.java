/*
 * Click listener that passes every clicked view straight to AppBarMVPActivity.onActionClick; it is
 * built only through create, since the constructor is private.
 */
package com.lantadex.huiyi.mine.base;

import android.view.View;

final class AppBarActionListener implements View.OnClickListener {
  private final AppBarMVPActivity activity;

  private AppBarActionListener(AppBarMVPActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(AppBarMVPActivity activity) {
    return new AppBarActionListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onActionClick(view);
  }
}
