package com.lantadex.huiyi.mine.ui.activity;

import io.reactivex.functions.Consumer;

/**
 * Stateless singleton: the error of the code request goes to ignoreSendCodeError.
 */
final class CancellationCodeErrorConsumer implements Consumer {
  private static final CancellationCodeErrorConsumer INSTANCE = new CancellationCodeErrorConsumer();

  private CancellationCodeErrorConsumer() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object value) {
    CancellationAccountVerificationActivtiy.ignoreSendCodeError((Throwable) value);
  }
}
