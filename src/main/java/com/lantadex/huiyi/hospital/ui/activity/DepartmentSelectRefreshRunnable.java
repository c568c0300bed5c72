package com.lantadex.huiyi.hospital.ui.activity;

/**
 * Captures no item; each run calls showFirstLevelResults with no arguments on the
 * DepartmentSelectActivity.DepartSearchListener instance.
 */
final class DepartmentSelectRefreshRunnable implements Runnable {
  private final DepartmentSelectActivity.DepartSearchListener callback;

  private DepartmentSelectRefreshRunnable(DepartmentSelectActivity.DepartSearchListener callback) {
    this.callback = callback;
  }

  public static Runnable create(DepartmentSelectActivity.DepartSearchListener callback) {
    return new DepartmentSelectRefreshRunnable(callback);
  }

  @Override
  public void run() {
    this.callback.showFirstLevelResults();
  }
}
