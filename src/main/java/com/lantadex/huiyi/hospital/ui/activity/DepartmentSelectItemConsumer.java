/*
 * Receives values from an RxJava stream and forwards each one to
 * DepartmentSelectActivity.onDepartItemLoaded as a DepartSelectItem.
 */
package com.lantadex.huiyi.hospital.ui.activity;

import com.lantadex.huiyi.hospital.entity.DepartSelectItem;

import io.reactivex.functions.Consumer;

final class DepartmentSelectItemConsumer implements Consumer {
  private final DepartmentSelectActivity activity;

  private DepartmentSelectItemConsumer(DepartmentSelectActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(DepartmentSelectActivity activity) {
    return new DepartmentSelectItemConsumer(activity);
  }

  @Override
  public void accept(Object item) throws Exception {
    // Because accept takes Object, the value is cast to DepartSelectItem; any other type fails
    // with ClassCastException before the activity method runs.
    this.activity.onDepartItemLoaded((DepartSelectItem) item);
  }
}
