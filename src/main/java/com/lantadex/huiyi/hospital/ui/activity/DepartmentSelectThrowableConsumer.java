/*
 * Serves as an RxJava error Consumer, forwarding each Throwable to
 * DepartmentSelectActivity.onHospitalDataError.
 */
package com.lantadex.huiyi.hospital.ui.activity;

import io.reactivex.functions.Consumer;

final class DepartmentSelectThrowableConsumer implements Consumer {
  private final DepartmentSelectActivity activity;

  private DepartmentSelectThrowableConsumer(DepartmentSelectActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(DepartmentSelectActivity activity) {
    return new DepartmentSelectThrowableConsumer(activity);
  }

  @Override
  public void accept(Object throwable) throws Exception {
    // The cast follows from the raw Consumer type; a non-Throwable value throws ClassCastException
    // and the activity method is skipped.
    this.activity.onHospitalDataError((Throwable) throwable);
  }
}
