package com.lantadex.huiyi.mine.ui.activity;

/**
 * Shows the clear-cache success toast of SettingActivity when it is run (posted to the UI thread).
 */
final class SettingCleanupTask implements Runnable {
  private final SettingActivity owner;

  private SettingCleanupTask(SettingActivity owner) {
    this.owner = owner;
  }

  public static Runnable create(SettingActivity owner) {
    return new SettingCleanupTask(owner);
  }

  private static Runnable newInstance(SettingActivity owner) {
    return new SettingCleanupTask(owner);
  }

  @Override
  public void run() {
    owner.showClearCacheSuccessToast();
  }
}
