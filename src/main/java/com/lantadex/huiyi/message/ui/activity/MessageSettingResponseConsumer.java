package com.lantadex.huiyi.message.ui.activity;

import io.reactivex.functions.Consumer;

/**
 * Records the row position when it is created, so onGuideUpdated receives the position that issued
 * the request along with the ApiResponse.
 */
final class MessageSettingResponseConsumer implements Consumer {
  private final MessageSettingActivity$1 activity;

  private final int position;

  private MessageSettingResponseConsumer(MessageSettingActivity$1 activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  public static Consumer create(MessageSettingActivity$1 activity, int position) {
    return new MessageSettingResponseConsumer(activity, position);
  }

  @Override
  public void accept(Object response) {
    activity.onGuideUpdated(position, (com.obtaria.framework.data.network.response.ApiResponse) response);
  }
}
