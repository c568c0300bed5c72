package com.lantadex.huiyi.news.ui.activity;

import com.lantadex.huiyi.news.entity.MyNewsClassifyData;

import io.reactivex.functions.Consumer;

/**
 * Success callback that casts the emitted value to MyNewsClassifyData and passes it, with the
 * creation-time flag, to SinglePublisherActivity.onNewsLoaded. A value of any other type throws
 * ClassCastException.
 */
final class SinglePublisherClassifyConsumer implements Consumer {
  private final SinglePublisherActivity activity;
  private final boolean flag;

  private SinglePublisherClassifyConsumer(SinglePublisherActivity activity, boolean flag) {
    this.activity = activity;
    this.flag = flag;
  }

  @Override
  public void accept(Object value) throws Exception {
    activity.onNewsLoaded(flag, (MyNewsClassifyData) value);
  }

  public static Consumer create(SinglePublisherActivity activity, boolean flag) {
    return new SinglePublisherClassifyConsumer(activity, flag);
  }
}
