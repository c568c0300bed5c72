package com.lantadex.huiyi.hospital.ui.activity;

/**
 * Like DepartmentSelectRefreshRunnable, but each run calls showTwoLevelResults with no captured
 * data.
 */
final class DepartmentSelectReloadRunnable implements Runnable {
  private final DepartmentSelectActivity$3 callback;

  private DepartmentSelectReloadRunnable(DepartmentSelectActivity$3 callback) {
    this.callback = callback;
  }

  public static Runnable create(DepartmentSelectActivity$3 callback) {
    return new DepartmentSelectReloadRunnable(callback);
  }

  @Override
  public void run() {
    this.callback.showTwoLevelResults();
  }
}
