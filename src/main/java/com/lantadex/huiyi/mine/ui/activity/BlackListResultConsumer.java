package com.lantadex.huiyi.mine.ui.activity;

import java.util.List;

import io.reactivex.functions.Consumer;

final class BlackListResultConsumer implements Consumer {
  private final BlackListActivity activity;

  private BlackListResultConsumer(BlackListActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(BlackListActivity activity) {
    return new BlackListResultConsumer(activity);
  }

  private static Consumer newInstance(BlackListActivity activity) {
    return new BlackListResultConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    // The emitted value is cast to a raw List, so its elements reach showList unchecked. A
    // non-List value throws ClassCastException.
    activity.showList((List) value);
  }
}
