/*
 * Defers a showTwoLevelList call on a DepartmentSelectActivity.TabSelectListener, pairing that
 * listener with one item when the Runnable is built.
 */
package com.lantadex.huiyi.hospital.ui.activity;

import com.lantadex.huiyi.hospital.entity.DepartSelectItem;

final class DepartmentSelectItemSelectRunnable implements Runnable {
  private final DepartmentSelectActivity.TabSelectListener callback;

  /**
   * Captured once, so run always passes this same item, whatever the listener's state is when it
   * runs.
   */
  private final DepartSelectItem item;

  private DepartmentSelectItemSelectRunnable(DepartmentSelectActivity.TabSelectListener callback,
      DepartSelectItem item) {
    this.callback = callback;
    this.item = item;
  }

  public static Runnable create(DepartmentSelectActivity.TabSelectListener callback, DepartSelectItem item) {
    return new DepartmentSelectItemSelectRunnable(callback, item);
  }

  @Override
  public void run() {
    // Unlike the first-level variants, this calls showTwoLevelList; run can be repeated with the
    // same effect each time.
    this.callback.showTwoLevelList(this.item);
  }
}
