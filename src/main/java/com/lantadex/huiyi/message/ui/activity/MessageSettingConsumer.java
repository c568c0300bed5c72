/*
 * Consumer tied to one MessageSettingActivity through create; each emitted value is cast to
 * MessageSetting and passed to that activity's updateGuideToggle, and a value of any other type
 * throws ClassCastException.
 */
package com.lantadex.huiyi.message.ui.activity;

import io.reactivex.functions.Consumer;

final class MessageSettingConsumer implements Consumer {
  private final MessageSettingActivity activity;

  private MessageSettingConsumer(MessageSettingActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(MessageSettingActivity activity) {
    return new MessageSettingConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    activity.updateGuideToggle((com.lantadex.huiyi.message.entity.MessageSetting) value);
  }
}
