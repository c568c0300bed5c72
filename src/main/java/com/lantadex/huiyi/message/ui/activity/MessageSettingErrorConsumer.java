/*
 * Shared error handler with no fields; each error is cast to Throwable and passed to the static
 * MessageSettingActivity.logNewsError, so it needs no activity instance.
 */
package com.lantadex.huiyi.message.ui.activity;

import io.reactivex.functions.Consumer;

final class MessageSettingErrorConsumer implements Consumer {
  private static final MessageSettingErrorConsumer instance = new MessageSettingErrorConsumer();

  private MessageSettingErrorConsumer() {
  }

  public static Consumer getInstance() {
    return instance;
  }

  @Override
  public void accept(Object error) throws Exception {
    MessageSettingActivity.logNewsError((java.lang.Throwable) error);
  }
}
