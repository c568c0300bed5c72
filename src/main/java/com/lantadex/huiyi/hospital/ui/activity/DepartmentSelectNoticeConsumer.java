/*
 * Receives values from an RxJava stream and forwards each one to
 * DepartmentSelectActivity.onNoticeLoaded as a DepartSelectNotice.
 */
package com.lantadex.huiyi.hospital.ui.activity;

import com.lantadex.huiyi.hospital.entity.DepartSelectNotice;

import io.reactivex.functions.Consumer;

final class DepartmentSelectNoticeConsumer implements Consumer {
  private final DepartmentSelectActivity activity;

  private DepartmentSelectNoticeConsumer(DepartmentSelectActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(DepartmentSelectActivity activity) {
    return new DepartmentSelectNoticeConsumer(activity);
  }

  @Override
  public void accept(Object notice) throws Exception {
    // The raw Consumer gives an Object, so it is cast; a value of any other type raises
    // ClassCastException from accept.
    this.activity.onNoticeLoaded((DepartSelectNotice) notice);
  }
}
