/*
 * Shared stateless handler that casts each error to Throwable and logs it through the static
 * MessageSettingActivity.logGuideError; getInstance always returns the same object.
 */
package com.lantadex.huiyi.message.ui.activity;

import io.reactivex.functions.Consumer;

final class MessageSettingFailureConsumer implements Consumer {
  private static final MessageSettingFailureConsumer instance = new MessageSettingFailureConsumer();

  private MessageSettingFailureConsumer() {
  }

  public static Consumer getInstance() {
    return instance;
  }

  @Override
  public void accept(Object error) throws Exception {
    MessageSettingActivity.logGuideError((java.lang.Throwable) error);
  }
}
