package com.lantadex.huiyi.news.ui.activity;

import io.reactivex.functions.Consumer;

/**
 * Error callback that casts the value to Throwable and passes it, with the flag given to create(),
 * to SinglePosterActivity.onPageError.
 */
final class SinglePosterErrorConsumer implements Consumer {
  private final SinglePosterActivity activity;
  private final boolean flag;

  private SinglePosterErrorConsumer(SinglePosterActivity activity, boolean flag) {
    this.activity = activity;
    this.flag = flag;
  }

  @Override
  public void accept(Object value) throws Exception {
    activity.onPageError(flag, (Throwable) value);
  }

  public static Consumer create(SinglePosterActivity activity, boolean flag) {
    return new SinglePosterErrorConsumer(activity, flag);
  }
}
