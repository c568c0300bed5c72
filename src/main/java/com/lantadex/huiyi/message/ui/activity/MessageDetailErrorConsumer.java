/*
 * Stateless singleton error handler that casts each received error to Throwable and hands it to
 * the static MessageDetailActivity.logMarkReadError, so every subscriber can share one instance.
 */
package com.lantadex.huiyi.message.ui.activity;

import io.reactivex.functions.Consumer;

final class MessageDetailErrorConsumer implements Consumer {
  private static final MessageDetailErrorConsumer instance = new MessageDetailErrorConsumer();

  private MessageDetailErrorConsumer() {
  }

  public static Consumer getInstance() {
    return instance;
  }

  @Override
  public void accept(Object error) throws Exception {
    MessageDetailActivity.logMarkReadError((java.lang.Throwable) error);
  }
}
