package com.lantadex.huiyi.mine.ui.activity;

import io.reactivex.functions.Consumer;

final class BlackListErrorConsumer implements Consumer {
  private final BlackListActivity activity;

  private BlackListErrorConsumer(BlackListActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(BlackListActivity activity) {
    return new BlackListErrorConsumer(activity);
  }

  private static Consumer newInstance(BlackListActivity activity) {
    return new BlackListErrorConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    // Receives the stream's error. A non-Throwable value fails the cast with ClassCastException
    // before showError runs.
    activity.showError((Throwable) value);
  }
}
