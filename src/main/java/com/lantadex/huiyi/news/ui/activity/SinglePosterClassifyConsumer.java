package com.lantadex.huiyi.news.ui.activity;

import com.lantadex.huiyi.news.entity.MyNewsClassifyData;

import io.reactivex.functions.Consumer;

/**
 * Success callback that casts each emitted value to MyNewsClassifyData and passes it, with the
 * creation-time flag, to SinglePosterActivity.access$11800.
 */
final class SinglePosterClassifyConsumer implements Consumer {
  private final SinglePosterActivity activity;
  private final boolean flag;

  private SinglePosterClassifyConsumer(SinglePosterActivity activity, boolean flag) {
    this.activity = activity;
    this.flag = flag;
  }

  @Override
  public void accept(Object value) {
    SinglePosterActivity.access$11800(activity, flag, (MyNewsClassifyData) value);
  }

  public static Consumer create(SinglePosterActivity activity, boolean flag) {
    return new SinglePosterClassifyConsumer(activity, flag);
  }
}
