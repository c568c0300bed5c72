package com.lantadex.huiyi.mine.ui.activity;

/**
 * Despite its name, this task only shows the clear-cache failure toast on SettingActivity$1.
 */
final class SettingCacheTask implements Runnable {
  private final SettingActivity$1 owner;

  private SettingCacheTask(SettingActivity$1 owner) {
    this.owner = owner;
  }

  public static Runnable create(SettingActivity$1 owner) {
    return new SettingCacheTask(owner);
  }

  private static Runnable newInstance(SettingActivity$1 owner) {
    return new SettingCacheTask(owner);
  }

  @Override
  public void run() {
    owner.showClearCacheFailureToast();
  }
}
