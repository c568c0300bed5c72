package com.lantadex.huiyi.news.ui.activity;

import io.reactivex.functions.Consumer;

/**
 * Error callback that casts the value to Throwable and passes it, with the flag chosen in
 * create(), to SinglePublisherActivity.onNewsError.
 */
final class SinglePublisherErrorConsumer implements Consumer {
  private final SinglePublisherActivity activity;
  private final boolean flag;

  private SinglePublisherErrorConsumer(SinglePublisherActivity activity, boolean flag) {
    this.activity = activity;
    this.flag = flag;
  }

  @Override
  public void accept(Object value) throws Exception {
    activity.onNewsError(flag, (Throwable) value);
  }

  public static Consumer create(SinglePublisherActivity activity, boolean flag) {
    return new SinglePublisherErrorConsumer(activity, flag);
  }
}
