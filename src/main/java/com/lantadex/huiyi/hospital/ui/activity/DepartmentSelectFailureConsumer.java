/*
 * Takes each error value delivered to it as an RxJava Consumer and passes it to
 * DepartmentSelectActivity.onNoticeError.
 */
package com.lantadex.huiyi.hospital.ui.activity;

import io.reactivex.functions.Consumer;

final class DepartmentSelectFailureConsumer implements Consumer {
  private final DepartmentSelectActivity activity;

  private DepartmentSelectFailureConsumer(DepartmentSelectActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(DepartmentSelectActivity activity) {
    return new DepartmentSelectFailureConsumer(activity);
  }

  @Override
  public void accept(Object throwable) throws Exception {
    // The raw Consumer signature takes Object, so a cast is needed; a non-Throwable argument
    // throws ClassCastException before the activity is reached.
    this.activity.onNoticeError((Throwable) throwable);
  }
}
