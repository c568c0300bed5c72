/*
 * Consumer tied to one MessageSettingActivity through create; it casts each emitted value to
 * Boolean and forwards it to updateNewsToggle on that activity, which stays referenced as long as
 * the consumer is.
 */
package com.lantadex.huiyi.message.ui.activity;

import io.reactivex.functions.Consumer;

final class MessageSettingBooleanConsumer implements Consumer {
  private final MessageSettingActivity activity;

  private MessageSettingBooleanConsumer(MessageSettingActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(MessageSettingActivity activity) {
    return new MessageSettingBooleanConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    activity.updateNewsToggle((java.lang.Boolean) value);
  }
}
