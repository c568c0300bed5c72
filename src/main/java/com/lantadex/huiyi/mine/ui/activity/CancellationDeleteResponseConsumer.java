package com.lantadex.huiyi.mine.ui.activity;

import com.obtaria.framework.data.network.response.ApiResponse;

import io.reactivex.functions.Consumer;

/**
 * Success path for the account cancellation request (handleCancelResponse), paired with
 * CancellationDeleteErrorConsumer.
 */
final class CancellationDeleteResponseConsumer implements Consumer {
  private final CancellationAccountVerificationActivtiy activity;

  private CancellationDeleteResponseConsumer(
      CancellationAccountVerificationActivtiy activity) {
    this.activity = activity;
  }

  public static Consumer create(CancellationAccountVerificationActivtiy activity) {
    return new CancellationDeleteResponseConsumer(activity);
  }

  private static Consumer newInstance(CancellationAccountVerificationActivtiy activity) {
    return new CancellationDeleteResponseConsumer(activity);
  }

  @Override
  public void accept(Object value) {
    // The value must be an ApiResponse. Any other type throws ClassCastException before
    // handleCancelResponse runs.
    activity.handleCancelResponse((ApiResponse) value);
  }
}
