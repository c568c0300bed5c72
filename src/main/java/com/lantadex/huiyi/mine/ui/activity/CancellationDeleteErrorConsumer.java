package com.lantadex.huiyi.mine.ui.activity;

import io.reactivex.functions.Consumer;

/**
 * One shared instance, since it holds nothing: the error of the deletion request goes to logError.
 */
final class CancellationDeleteErrorConsumer implements Consumer {
  private static final CancellationDeleteErrorConsumer INSTANCE = new CancellationDeleteErrorConsumer();

  private CancellationDeleteErrorConsumer() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object value) {
    CancellationAccountVerificationActivtiy.logError((Throwable) value);
  }
}
