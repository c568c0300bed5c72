package com.lantadex.huiyi.message.ui.activity;

import io.reactivex.functions.Consumer;

/**
 * Holds no state, so one shared instance is reused. Each error is cast to Throwable for the static
 * MessageSettingActivity.logGuideError.
 */
final class MessageSettingRequestErrorConsumer implements Consumer {
  private static final MessageSettingRequestErrorConsumer instance = new MessageSettingRequestErrorConsumer();

  private MessageSettingRequestErrorConsumer() {
  }

  public static Consumer getInstance() {
    return instance;
  }

  @Override
  public void accept(Object error) throws Exception {
    MessageSettingActivity.logGuideError((java.lang.Throwable) error);
  }
}
