/*
 * Defers DepartmentSelectActivity.showTwoLevelList for a single item, binding the activity and the
 * item at creation so that run takes no arguments.
 */
package com.lantadex.huiyi.hospital.ui.activity;

import com.lantadex.huiyi.hospital.entity.DepartSelectItem;

final class DepartmentSelectItemTaskRunnable implements Runnable {
  private final DepartmentSelectActivity activity;

  private final DepartSelectItem item;

  private DepartmentSelectItemTaskRunnable(DepartmentSelectActivity activity, DepartSelectItem item) {
    this.activity = activity;
    this.item = item;
  }

  public static Runnable create(DepartmentSelectActivity activity, DepartSelectItem item) {
    return new DepartmentSelectItemTaskRunnable(activity, item);
  }

  @Override
  public void run() {
    // The same captured item is passed on every run; the Runnable itself changes no state.
    this.activity.showTwoLevelList(this.item);
  }
}
