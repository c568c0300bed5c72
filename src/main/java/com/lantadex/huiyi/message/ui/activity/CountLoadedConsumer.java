/*
 * Forwards each Boolean from the flag request made in MessageDetailActivity.requestMessages to the
 * static onCountLoaded, through one shared stateless instance.
 */
package com.lantadex.huiyi.message.ui.activity;

import io.reactivex.functions.Consumer;

final class CountLoadedConsumer implements Consumer {
  private static final CountLoadedConsumer INSTANCE = new CountLoadedConsumer();

  public static Consumer getInstance() {
    return INSTANCE;
  }

  private CountLoadedConsumer() {
  }

  @Override
  public void accept(Object arg0) throws Exception {
    MessageDetailActivity.onCountLoaded((Boolean) arg0);
  }
}
