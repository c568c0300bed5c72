/*
 * A shared listener with no fields that hands each checked change, with the button and its new
 * state, to the static SettingActivity.onOpenCacheChecked.
 */
package com.lantadex.huiyi.mine.ui.activity;

import android.widget.CompoundButton;

final class SettingCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  private static final SettingCheckedChangeListener INSTANCE = new SettingCheckedChangeListener();

  private SettingCheckedChangeListener() {
  }

  public static CompoundButton.OnCheckedChangeListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    SettingActivity.onOpenCacheChecked(button, isChecked);
  }
}
