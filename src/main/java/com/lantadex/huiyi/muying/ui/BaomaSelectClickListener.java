/*
 * Click handler that forwards each click, with its view, to the selection screen's add patient
 * handler, keeping no state besides that screen.
 */
package com.lantadex.huiyi.muying.ui;

import android.view.View;

final class BaomaSelectClickListener implements View.OnClickListener {
  private final BaomaSelectActivity activity;

  private BaomaSelectClickListener(BaomaSelectActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(BaomaSelectActivity activity) {
    return new BaomaSelectClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onAddPatientClick(view);
  }
}
