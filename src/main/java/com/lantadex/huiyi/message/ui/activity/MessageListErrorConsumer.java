/*
 * Sends each error from the legacy list request to onListError on the activity given to create,
 * after casting the emitted object to Throwable.
 */
package com.lantadex.huiyi.message.ui.activity;

import io.reactivex.functions.Consumer;

final class MessageListErrorConsumer implements Consumer {
  private final MessageDetailActivity activity;

  private MessageListErrorConsumer(MessageDetailActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(MessageDetailActivity activity
      ) {
    return new MessageListErrorConsumer(activity);
  }

  @Override
  public void accept(Object arg0) throws Exception {
    this.activity.onListError((Throwable) arg0);
  }
}
