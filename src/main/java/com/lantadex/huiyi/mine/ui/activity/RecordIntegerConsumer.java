package com.lantadex.huiyi.mine.ui.activity;

import io.reactivex.functions.Consumer;

final class RecordIntegerConsumer implements Consumer {
  private final RecordActivity activity;

  private RecordIntegerConsumer(RecordActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(RecordActivity activity) {
    return new RecordIntegerConsumer(activity);
  }

  private static Consumer newInstance(RecordActivity activity) {
    return new RecordIntegerConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    // The value is cast to Integer and handed to updateBadge. A non-Integer throws
    // ClassCastException first.
    activity.updateBadge((Integer) value);
  }
}
