/*
 * Carries the switch state chosen when create is called; on each emission the value is cast to
 * Boolean and passed, together with that stored enabled flag, to the activity's onNewsUpdated.
 */
package com.lantadex.huiyi.message.ui.activity;

import io.reactivex.functions.Consumer;

final class MessageSettingSwitchConsumer implements Consumer {
  private final MessageSettingActivity activity;

  private final boolean enabled;

  private MessageSettingSwitchConsumer(MessageSettingActivity activity, boolean enabled) {
    this.activity = activity;
    this.enabled = enabled;
  }

  public static Consumer create(MessageSettingActivity activity, boolean enabled) {
    return new MessageSettingSwitchConsumer(activity, enabled);
  }

  @Override
  public void accept(Object value) throws Exception {
    activity.onNewsUpdated(enabled, (java.lang.Boolean) value);
  }
}
