/*
 * Passes each error from that same flag request to the static MessageDetailActivity.logError; one
 * shared instance serves every call because it keeps no state.
 */
package com.lantadex.huiyi.message.ui.activity;

import io.reactivex.functions.Consumer;

final class LogErrorConsumer implements Consumer {
  private static final LogErrorConsumer INSTANCE = new LogErrorConsumer();

  public static Consumer getInstance() {
    return INSTANCE;
  }

  private LogErrorConsumer() {
  }

  @Override
  public void accept(Object arg0) throws Exception {
    MessageDetailActivity.logError((Throwable) arg0);
  }
}
