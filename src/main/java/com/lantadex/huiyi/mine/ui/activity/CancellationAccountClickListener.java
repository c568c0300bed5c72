/*
 * Turns view clicks into calls on CancellationAccountActivtiy; the listener keeps a strong
 * reference to that activity for as long as a view holds it.
 */
package com.lantadex.huiyi.mine.ui.activity;

import android.view.View;

/**
 * Routes clicks on the confirm button to onConfirmClick of the activity supplied to create.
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
    // Nothing is stored here, so each click makes exactly one call, with the clicked view passed
    // through.
    activity.onConfirmClick(view);
  }
}
