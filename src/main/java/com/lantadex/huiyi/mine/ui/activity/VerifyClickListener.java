/*
 * Routes clicks on the resend view to a CancellationAccountVerificationActivtiy.ResendTimer rather
 * than to the activity, so that timer object handles the click and stays reachable while the
 * listener is attached.
 */
package com.lantadex.huiyi.mine.ui.activity;

import android.view.View;

final class VerifyClickListener implements View.OnClickListener {
  private final CancellationAccountVerificationActivtiy.ResendTimer callback;

  private VerifyClickListener(CancellationAccountVerificationActivtiy.ResendTimer callback) {
    this.callback = callback;
  }

  public static View.OnClickListener create(CancellationAccountVerificationActivtiy.ResendTimer callback) {
    return new VerifyClickListener(callback);
  }

  private static View.OnClickListener newInstance(CancellationAccountVerificationActivtiy.ResendTimer callback) {
    return new VerifyClickListener(callback);
  }

  @Override
  public void onClick(View view) {
    callback.onResendClick(view);
  }
}
