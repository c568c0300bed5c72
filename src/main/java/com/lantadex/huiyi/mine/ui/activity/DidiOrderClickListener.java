package com.lantadex.huiyi.mine.ui.activity;

import android.view.View;

/**
 * Forwards clicks to the activity's onLoginCheckClick (the retry view's sign-in check).
 * Use one listener per activity instance.
 */
final class DidiOrderClickListener implements View.OnClickListener {
  private final DidiOrderActivity activity;

  private DidiOrderClickListener(DidiOrderActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(DidiOrderActivity activity) {
    return new DidiOrderClickListener(activity);
  }

  private static View.OnClickListener newInstance(DidiOrderActivity activity) {
    return new DidiOrderClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onLoginCheckClick(view);
  }
}
