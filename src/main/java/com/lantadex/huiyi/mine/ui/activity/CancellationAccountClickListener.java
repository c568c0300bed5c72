package com.lantadex.huiyi.mine.ui.activity;

import android.view.View;

/**
 * Routes clicks to the static CancellationAccountActivtiy.onViewClicked, passing along the
 * activity supplied to create and the clicked view.
 */
final class CancellationAccountClickListener implements View.OnClickListener {
  private final CancellationAccountActivtiy activity;

  private CancellationAccountClickListener(CancellationAccountActivtiy activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(CancellationAccountActivtiy activity) {
    return new CancellationAccountClickListener(activity);
  }

  private static View.OnClickListener newInstance(CancellationAccountActivtiy activity) {
    return new CancellationAccountClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    CancellationAccountActivtiy.onViewClicked(activity, view);
  }
}
