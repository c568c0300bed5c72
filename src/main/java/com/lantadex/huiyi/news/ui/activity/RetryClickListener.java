/*
 * Turns a click on a retry view into a call to SingleItemActivity.reloadFirstPage with the clicked
 * view; instances come only from create.
 */
package com.lantadex.huiyi.news.ui.activity;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
  private final SingleItemActivity activity;

  private RetryClickListener(SingleItemActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(SingleItemActivity activity) {
    return new RetryClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.reloadFirstPage(view);
  }
}
