package com.lantadex.huiyi.news.ui.activity;

import com.lantadex.huiyi.news.entity.MyNewsClassifyData;

import io.reactivex.functions.Consumer;

/**
 * Success callback that casts each value to MyNewsClassifyData and passes it, with the fixed flag,
 * to TYSActivity.onNewsLoaded.
 */
final class TysClassifyConsumer implements Consumer {
  private final TYSActivity activity;
  private final boolean flag;

  private TysClassifyConsumer(TYSActivity activity, boolean flag) {
    this.activity = activity;
    this.flag = flag;
  }

  @Override
  public void accept(Object value) throws Exception {
    activity.onNewsLoaded(flag, (MyNewsClassifyData) value);
  }

  public static Consumer create(TYSActivity activity, boolean flag) {
    return new TysClassifyConsumer(activity, flag);
  }
}
