package com.lantadex.huiyi.message.ui.activity;

import io.reactivex.functions.Consumer;

/**
 * Holds no state, so one shared instance is reused. Errors are cast to Throwable for
 * MessageSettingActivity.logNewsError.
 */
final class MessageSettingSwitchErrorConsumer implements Consumer {
  private static final MessageSettingSwitchErrorConsumer instance = new MessageSettingSwitchErrorConsumer();

  private MessageSettingSwitchErrorConsumer() {
  }

  public static Consumer getInstance() {
    return instance;
  }

  @Override
  public void accept(Object error) throws Exception {
    MessageSettingActivity.logNewsError((java.lang.Throwable) error);
  }
}
