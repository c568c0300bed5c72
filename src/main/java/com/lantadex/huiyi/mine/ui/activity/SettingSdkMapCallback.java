package com.lantadex.huiyi.mine.ui.activity;

import com.sdu.didi.openapi.DIOpenSDK;

import java.util.Map;

/**
 * Same shape as SettingSdkCallback but forwards to didiSDKUnbindMapCallBack. Swapping the two when
 * registering routes the map to the other handler.
 */
final class SettingSdkMapCallback implements DIOpenSDK.a_2 {
  private final SettingActivity activity;

  private SettingSdkMapCallback(SettingActivity activity) {
    this.activity = activity;
  }

  public static DIOpenSDK.a_2 create(SettingActivity activity) {
    return new SettingSdkMapCallback(activity);
  }

  private static DIOpenSDK.a_2 newInstance(SettingActivity activity) {
    return new SettingSdkMapCallback(activity);
  }

  @Override
  public void a(Map map) {
    SettingActivity.didiSDKUnbindMapCallBack(activity, map);
  }
}
