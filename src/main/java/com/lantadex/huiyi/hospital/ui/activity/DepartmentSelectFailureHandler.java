/*
 * Acts as an RxJava error Consumer that forwards each Throwable it receives to
 * DepartmentSelectActivity.onDepartLoadError.
 */
package com.lantadex.huiyi.hospital.ui.activity;

import io.reactivex.functions.Consumer;

final class DepartmentSelectFailureHandler implements Consumer {
  private final DepartmentSelectActivity activity;

  private DepartmentSelectFailureHandler(DepartmentSelectActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(DepartmentSelectActivity activity) {
    return new DepartmentSelectFailureHandler(activity);
  }

  @Override
  public void accept(Object throwable) throws Exception {
    // The cast is required by the raw Consumer type; if the value is not a Throwable,
    // ClassCastException is thrown and onDepartLoadError is not called.
    this.activity.onDepartLoadError((Throwable) throwable);
  }
}
