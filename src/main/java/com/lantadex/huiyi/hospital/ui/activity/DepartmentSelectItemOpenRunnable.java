package com.lantadex.huiyi.hospital.ui.activity;

import com.lantadex.huiyi.hospital.entity.DepartSelectItem;

/**
 * Makes the same first-level call as DepartmentSelectItemRunnable, but on a
 * DepartmentSelectActivity$1 instance instead of the activity.
 */
final class DepartmentSelectItemOpenRunnable implements Runnable {
  private final DepartmentSelectActivity$1 callback;

  private final DepartSelectItem item;

  private DepartmentSelectItemOpenRunnable(DepartmentSelectActivity$1 callback,
      DepartSelectItem item) {
    this.callback = callback;
    this.item = item;
  }

  public static Runnable create(DepartmentSelectActivity$1 callback, DepartSelectItem item) {
    return new DepartmentSelectItemOpenRunnable(callback, item);
  }

  @Override
  public void run() {
    this.callback.showFirstLevelList(this.item);
  }
}
