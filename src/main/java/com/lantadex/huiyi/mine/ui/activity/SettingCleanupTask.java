package com.lantadex.huiyi.mine.ui.activity;

/**
 * Runnable wrapper, so the success toast on SettingActivity$1 can be posted and run later.
 */
final class SettingCleanupTask implements Runnable {
  private final SettingActivity$1 owner;

  private SettingCleanupTask(SettingActivity$1 owner) {
    this.owner = owner;
  }

  public static Runnable create(SettingActivity$1 owner) {
    return new SettingCleanupTask(owner);
  }

  private static Runnable newInstance(SettingActivity$1 owner) {
    return new SettingCleanupTask(owner);
  }

  @Override
  public void run() {
    owner.showClearCacheSuccessToast();
  }
}
