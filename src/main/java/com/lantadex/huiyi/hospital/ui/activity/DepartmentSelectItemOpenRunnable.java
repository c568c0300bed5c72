/*
 * Defers a showFirstLevelList call until run, binding both the target listener and the item when
 * the Runnable is created.
 */
package com.lantadex.huiyi.hospital.ui.activity;

import com.lantadex.huiyi.hospital.entity.DepartSelectItem;

/**
 * Makes the same first-level call as DepartmentSelectItemRunnable, but on a
 * DepartmentSelectActivity.TabSelectListener instance instead of the activity.
 */
final class DepartmentSelectItemOpenRunnable implements Runnable {
  private final DepartmentSelectActivity.TabSelectListener callback;

  /**
   * The reference is fixed at creation, so run passes this exact object rather than one looked up
   * at run time.
   */
  private final DepartSelectItem item;

  private DepartmentSelectItemOpenRunnable(DepartmentSelectActivity.TabSelectListener callback,
      DepartSelectItem item) {
    this.callback = callback;
    this.item = item;
  }

  public static Runnable create(DepartmentSelectActivity.TabSelectListener callback, DepartSelectItem item) {
    return new DepartmentSelectItemOpenRunnable(callback, item);
  }

  @Override
  public void run() {
    // Nothing stops run from being called more than once; each run repeats the call with the same
    // item.
    this.callback.showFirstLevelList(this.item);
  }
}
