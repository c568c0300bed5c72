package com.lantadex.huiyi.home.ui.activity;

import android.view.View;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Passes the held activity and the clicked view to the static MainActivity.onLeftViewClick.
 */
final class MainViewClickListener implements View.OnClickListener {
  private final MainActivity activity;

  private MainViewClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  @LambdaForm$Hidden
  public void onClick(View view) {
    MainActivity.onLeftViewClick(activity, view);
  }

  public static View.OnClickListener create(MainActivity activity) {
    return new MainViewClickListener(activity);
  }
}
