/*
 * Receives each value emitted by an RxJava stream and hands it on to
 * DepartmentSelectActivity.onHospitalDataLoaded.
 */
package com.lantadex.huiyi.hospital.ui.activity;

import com.lantadex.huiyi.home.entity.HospitalDataNew;

import io.reactivex.functions.Consumer;

final class DepartmentSelectDataConsumer implements Consumer {
  private final DepartmentSelectActivity activity;

  private DepartmentSelectDataConsumer(DepartmentSelectActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(DepartmentSelectActivity activity) {
    return new DepartmentSelectDataConsumer(activity);
  }

  @Override
  public void accept(Object data) throws Exception {
    // The raw Consumer takes Object, so the value is cast to HospitalDataNew; any other type
    // throws ClassCastException, which leaves accept under its declared throws Exception.
    this.activity.onHospitalDataLoaded((HospitalDataNew) data);
  }
}
