/*
 * Bridges View clicks to one MainActivity. create is the only way to build it, and the activity
 * stays referenced while the listener is attached.
 */
package com.lantadex.huiyi.home.ui.activity;

import android.view.View;


/**
 * Passes the clicked view to onLeftViewClick of the held activity.
 */
final class MainViewClickListener implements View.OnClickListener {
  private final MainActivity activity;

  private MainViewClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onLeftViewClick(view);
  }

  public static View.OnClickListener create(MainActivity activity) {
    return new MainViewClickListener(activity);
  }
}
