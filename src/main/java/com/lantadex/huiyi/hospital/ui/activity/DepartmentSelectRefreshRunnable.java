package com.lantadex.huiyi.hospital.ui.activity;

/**
 * Captures no item; each run calls showFirstLevelResults with no arguments on the
 * DepartmentSelectActivity$3 instance.
 */
final class DepartmentSelectRefreshRunnable implements Runnable {
  private final DepartmentSelectActivity$3 callback;

  private DepartmentSelectRefreshRunnable(DepartmentSelectActivity$3 callback) {
    this.callback = callback;
  }

  public static Runnable create(DepartmentSelectActivity$3 callback) {
    return new DepartmentSelectRefreshRunnable(callback);
  }

  @Override
  public void run() {
    this.callback.showFirstLevelResults();
  }
}
