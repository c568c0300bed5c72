package com.lantadex.huiyi.mine.ui.activity;

/**
 * Shows the clear-cache failure toast of SettingActivity when it is run (posted to the UI thread).
 */
final class SettingCacheTask implements Runnable {
  private final SettingActivity owner;

  private SettingCacheTask(SettingActivity owner) {
    this.owner = owner;
  }

  public static Runnable create(SettingActivity owner) {
    return new SettingCacheTask(owner);
  }

  private static Runnable newInstance(SettingActivity owner) {
    return new SettingCacheTask(owner);
  }

  @Override
  public void run() {
    owner.showClearCacheFailureToast();
  }
}
