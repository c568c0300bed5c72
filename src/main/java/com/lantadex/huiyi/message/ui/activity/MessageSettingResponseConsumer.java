/*
 * Ties a response callback to a row position: create fixes both the activity and the position, and
 * each arriving response is cast to ApiResponse and passed with that stored position to
 * onGuideUpdated, so the position is the one given at creation, not one looked up at delivery.
 */
package com.lantadex.huiyi.message.ui.activity;

import io.reactivex.functions.Consumer;

final class MessageSettingResponseConsumer implements Consumer {
  private final MessageSettingActivity activity;

  private final int position;

  private MessageSettingResponseConsumer(MessageSettingActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  public static Consumer create(MessageSettingActivity activity, int position) {
    return new MessageSettingResponseConsumer(activity, position);
  }

  @Override
  public void accept(Object response) throws Exception {
    activity.onGuideUpdated(position, (com.obtaria.framework.data.network.response.ApiResponse) response);
  }
}
