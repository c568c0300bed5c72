package com.lantadex.huiyi.mine.ui.activity;

import io.reactivex.functions.Consumer;

/**
 * Stateless singleton: the error of the code request goes to ignoreSendCodeError.
 */
final class CancellationVerificationErrorConsumer3 implements Consumer {
  private static final CancellationVerificationErrorConsumer3 INSTANCE = new CancellationVerificationErrorConsumer3();

  private CancellationVerificationErrorConsumer3() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object value) {
    CancellationAccountVerificationActivtiy.ignoreSendCodeError((Throwable) value);
  }
}
