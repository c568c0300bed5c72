package com.lantadex.huiyi.news.ui.activity;

import com.lantadex.huiyi.news.entity.MyNewsClassifyData;

import io.reactivex.functions.Consumer;

/**
 * Success callback that casts each value to MyNewsClassifyData and passes it, with the fixed flag,
 * to TYSActivity.access$11800.
 */
final class TysClassifyConsumer implements Consumer {
  private final TYSActivity activity;
  private final boolean flag;

  private TysClassifyConsumer(TYSActivity activity, boolean flag) {
    this.activity = activity;
    this.flag = flag;
  }

  @Override
  public void accept(Object value) {
    TYSActivity.access$11800(activity, flag, (MyNewsClassifyData) value);
  }

  public static Consumer create(TYSActivity activity, boolean flag) {
    return new TysClassifyConsumer(activity, flag);
  }
}
