package com.lantadex.huiyi.news.ui.activity;

import com.lantadex.huiyi.news.entity.MyNewsClassifyData;

import io.reactivex.functions.Consumer;

/**
 * Success callback that casts each emitted value to MyNewsClassifyData and passes it, with the
 * creation-time flag, to SinglePosterActivity.onPageLoaded.
 */
final class SinglePosterClassifyConsumer implements Consumer {
  private final SinglePosterActivity activity;
  private final boolean flag;

  private SinglePosterClassifyConsumer(SinglePosterActivity activity, boolean flag) {
    this.activity = activity;
    this.flag = flag;
  }

  @Override
  public void accept(Object value) throws Exception {
    activity.onPageLoaded(flag, (MyNewsClassifyData) value);
  }

  public static Consumer create(SinglePosterActivity activity, boolean flag) {
    return new SinglePosterClassifyConsumer(activity, flag);
  }
}
