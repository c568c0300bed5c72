package com.lantadex.huiyi.mine.ui.activity;

import com.obtaria.framework.data.network.response.ApiResponse;

import io.reactivex.functions.Consumer;

/**
 * Success path for the account cancellation request (handleCancelResponse), paired with
 * CancellationVerificationErrorConsumer2.
 */
final class CancellationVerificationResponseConsumer2 implements Consumer {
  private final CancellationAccountVerificationActivtiy activity;

  private CancellationVerificationResponseConsumer2(
      CancellationAccountVerificationActivtiy activity) {
    this.activity = activity;
  }

  public static Consumer create(CancellationAccountVerificationActivtiy activity) {
    return new CancellationVerificationResponseConsumer2(activity);
  }

  private static Consumer newInstance(CancellationAccountVerificationActivtiy activity) {
    return new CancellationVerificationResponseConsumer2(activity);
  }

  @Override
  public void accept(Object value) {
    // The value must be an ApiResponse. Any other type throws ClassCastException before
    // onCancellationAccountResponse runs.
    activity.handleCancelResponse((ApiResponse) value);
  }
}
