package com.lantadex.huiyi.mine.ui.activity;

import android.view.View;

/**
 * Forwards clicks to DidiOrderActivity.onViewClicked along with the activity captured in create.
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
    DidiOrderActivity.onViewClicked(activity, view);
  }
}
