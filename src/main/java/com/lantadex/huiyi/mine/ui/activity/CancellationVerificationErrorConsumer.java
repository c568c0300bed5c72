package com.lantadex.huiyi.mine.ui.activity;

import io.reactivex.functions.Consumer;

/**
 * Shared stateless instance. onVerificationFailure is static and receives only the error, never an
 * activity.
 */
final class CancellationVerificationErrorConsumer implements Consumer {
  private static final CancellationVerificationErrorConsumer INSTANCE = new CancellationVerificationErrorConsumer();

  private CancellationVerificationErrorConsumer() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object value) {
    CancellationAccountVerificationActivtiy.onVerificationFailure((Throwable) value);
  }
}
