/*
 * Defers a no-argument showTwoLevelResults call on a
 * DepartmentSelectActivity.DepartSearchListener, binding only that listener at creation.
 */
package com.lantadex.huiyi.hospital.ui.activity;

final class DepartmentSelectReloadRunnable implements Runnable {
  private final DepartmentSelectActivity.DepartSearchListener callback;

  private DepartmentSelectReloadRunnable(DepartmentSelectActivity.DepartSearchListener callback) {
    this.callback = callback;
  }

  public static Runnable create(DepartmentSelectActivity.DepartSearchListener callback) {
    return new DepartmentSelectReloadRunnable(callback);
  }

  @Override
  public void run() {
    // Each run repeats the same call, since no item or other state is captured.
    this.callback.showTwoLevelResults();
  }
}
