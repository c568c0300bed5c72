package com.lantadex.huiyi.mine.ui.activity;

import io.reactivex.functions.Consumer;

/**
 * Shared stateless instance: the error of the code request after the slider check goes to
 * ignoreVerifyError.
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
    CancellationAccountVerificationActivtiy.ignoreVerifyError((Throwable) value);
  }
}
