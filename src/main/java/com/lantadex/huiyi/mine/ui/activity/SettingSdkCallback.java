package com.lantadex.huiyi.mine.ui.activity;

import com.sdu.didi.openapi.DIOpenSDK;

import java.util.Map;

/**
 * Forwards the map delivered through DIOpenSDK.a_2 to didiSDKUnbindCallBack, along with the
 * activity given to create.
 */
final class SettingSdkCallback implements DIOpenSDK.a_2 {
  private final SettingActivity activity;

  private SettingSdkCallback(SettingActivity activity) {
    this.activity = activity;
  }

  public static DIOpenSDK.a_2 create(SettingActivity activity) {
    return new SettingSdkCallback(activity);
  }

  private static DIOpenSDK.a_2 newInstance(SettingActivity activity) {
    return new SettingSdkCallback(activity);
  }

  @Override
  public void a(Map map) {
    SettingActivity.didiSDKUnbindCallBack(activity, map);
  }
}
