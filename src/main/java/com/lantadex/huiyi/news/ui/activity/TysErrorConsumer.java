package com.lantadex.huiyi.news.ui.activity;

import io.reactivex.functions.Consumer;

/**
 * Error callback that hands the Throwable and the flag given at creation to
 * TYSActivity.onNewsError.
 */
final class TysErrorConsumer implements Consumer {
  private final TYSActivity activity;
  private final boolean flag;

  private TysErrorConsumer(TYSActivity activity, boolean flag) {
    this.activity = activity;
    this.flag = flag;
  }

  @Override
  public void accept(Object value) throws Exception {
    activity.onNewsError(flag, (Throwable) value);
  }

  public static Consumer create(TYSActivity activity, boolean flag) {
    return new TysErrorConsumer(activity, flag);
  }
}
