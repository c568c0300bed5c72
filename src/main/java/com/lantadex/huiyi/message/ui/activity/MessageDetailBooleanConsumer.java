/*
 * Stateless singleton that casts each emitted value to Boolean and passes it to the static
 * MessageDetailActivity.onMarkReadSuccess; a value of any other type throws ClassCastException.
 */
package com.lantadex.huiyi.message.ui.activity;

import io.reactivex.functions.Consumer;

final class MessageDetailBooleanConsumer implements Consumer {
  private static final MessageDetailBooleanConsumer instance = new MessageDetailBooleanConsumer();

  private MessageDetailBooleanConsumer() {
  }

  public static Consumer getInstance() {
    return instance;
  }

  @Override
  public void accept(Object value) throws Exception {
    MessageDetailActivity.onMarkReadSuccess((java.lang.Boolean) value);
  }
}
