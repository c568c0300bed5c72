package com.lantadex.huiyi.mine.ui.activity;

import com.obtaria.framework.data.network.response.ApiResponse;

import io.reactivex.functions.Consumer;

/**
 * Success path for the code request (handleSendCodeResponse), paired with
 * CancellationVerificationErrorConsumer3.
 */
final class CancellationVerificationResponseConsumer3 implements Consumer {
  private final CancellationAccountVerificationActivtiy activity;

  private CancellationVerificationResponseConsumer3(
      CancellationAccountVerificationActivtiy activity) {
    this.activity = activity;
  }

  public static Consumer create(CancellationAccountVerificationActivtiy activity) {
    return new CancellationVerificationResponseConsumer3(activity);
  }

  private static Consumer newInstance(CancellationAccountVerificationActivtiy activity) {
    return new CancellationVerificationResponseConsumer3(activity);
  }

  @Override
  public void accept(Object value) {
    // Casting to ApiResponse throws ClassCastException for other types. A null value passes
    // through to onChangeMobileResponse unchanged.
    activity.handleSendCodeResponse((ApiResponse) value);
  }
}
