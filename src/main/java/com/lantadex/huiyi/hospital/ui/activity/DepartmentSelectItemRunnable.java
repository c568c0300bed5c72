/*
 * Defers DepartmentSelectActivity.showFirstLevelList for one item, capturing both the activity and
 * the item at creation so that run needs no arguments.
 */
package com.lantadex.huiyi.hospital.ui.activity;

import com.lantadex.huiyi.hospital.entity.DepartSelectItem;

final class DepartmentSelectItemRunnable implements Runnable {
  private final DepartmentSelectActivity activity;

  private final DepartSelectItem item;

  private DepartmentSelectItemRunnable(DepartmentSelectActivity activity, DepartSelectItem item) {
    this.activity = activity;
    this.item = item;
  }

  public static Runnable create(DepartmentSelectActivity activity, DepartSelectItem item) {
    return new DepartmentSelectItemRunnable(activity, item);
  }

  @Override
  public void run() {
    // Every run makes the same call with the same captured item; the Runnable keeps no other
    // state.
    this.activity.showFirstLevelList(this.item);
  }
}
