package com.lantadex.huiyi.mine.ui.activity;

import com.obtaria.framework.data.network.response.ApiResponse;

import io.reactivex.functions.Consumer;

/**
 * Success path for the code request (handleSendCodeResponse), paired with
 * CancellationCodeErrorConsumer.
 */
final class CancellationCodeResponseConsumer implements Consumer {
  private final CancellationAccountVerificationActivtiy activity;

  private CancellationCodeResponseConsumer(
      CancellationAccountVerificationActivtiy activity) {
    this.activity = activity;
  }

  public static Consumer create(CancellationAccountVerificationActivtiy activity) {
    return new CancellationCodeResponseConsumer(activity);
  }

  private static Consumer newInstance(CancellationAccountVerificationActivtiy activity) {
    return new CancellationCodeResponseConsumer(activity);
  }

  @Override
  public void accept(Object value) {
    // Casting to ApiResponse throws ClassCastException for other types. A null value passes
    // through to handleSendCodeResponse unchanged.
    activity.handleSendCodeResponse((ApiResponse) value);
  }
}
