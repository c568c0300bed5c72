/*
 * Turns the untyped emission of the code request made after the slider check into a typed call on
 * the activity held since create, so each activity needs its own instance.
 */
package com.lantadex.huiyi.mine.ui.activity;

import com.obtaria.framework.data.network.response.ApiResponse;

import io.reactivex.functions.Consumer;

/**
 * Success path of the code request after the slider check (handleVerifyResponse). The matching
 * error path is CancellationVerificationErrorConsumer.
 */
final class CancellationVerificationResponseConsumer implements Consumer {
  private final CancellationAccountVerificationActivtiy activity;

  private CancellationVerificationResponseConsumer(
      CancellationAccountVerificationActivtiy activity) {
    this.activity = activity;
  }

  public static Consumer create(CancellationAccountVerificationActivtiy activity) {
    return new CancellationVerificationResponseConsumer(activity);
  }

  private static Consumer newInstance(CancellationAccountVerificationActivtiy activity) {
    return new CancellationVerificationResponseConsumer(activity);
  }

  @Override
  public void accept(Object value) {
    // A value that is not an ApiResponse throws ClassCastException here, before
    // handleVerifyResponse runs; a null value passes the cast and reaches the handler as null.
    activity.handleVerifyResponse((ApiResponse) value);
  }
}
