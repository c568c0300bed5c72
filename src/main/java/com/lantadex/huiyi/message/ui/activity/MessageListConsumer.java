/*
 * Adapts an RxJava Consumer to MessageDetailActivity.onListLoaded for the legacy list request. It
 * keeps the activity given to create and casts each emitted object to a List of Message.
 */
package com.lantadex.huiyi.message.ui.activity;

import com.lantadex.huiyi.message.entity.Message;

import io.reactivex.functions.Consumer;

import java.util.List;

final class MessageListConsumer implements Consumer {
  private final MessageDetailActivity activity;

  private MessageListConsumer(MessageDetailActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(MessageDetailActivity activity) {
    return new MessageListConsumer(activity);
  }

  @Override
  public void accept(Object arg0) throws Exception {
    this.activity.onListLoaded((List<Message>) arg0);
  }
}
