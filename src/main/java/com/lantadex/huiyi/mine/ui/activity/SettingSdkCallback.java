package com.lantadex.huiyi.mine.ui.activity;

import com.sdu.didi.openapi.DIOpenSDK;

import java.util.Map;

/**
 * Hands the result of the Didi sign-in page to onDidiLoginResult of the activity given to
 * create.
 */
final class SettingSdkCallback implements DIOpenSDK.DDCallBack {
  private final SettingActivity activity;

  private SettingSdkCallback(SettingActivity activity) {
    this.activity = activity;
  }

  public static DIOpenSDK.DDCallBack create(SettingActivity activity) {
    return new SettingSdkCallback(activity);
  }

  private static DIOpenSDK.DDCallBack newInstance(SettingActivity activity) {
    return new SettingSdkCallback(activity);
  }

  @Override
  public void onFinish(Map<String, String> map) {
    activity.onDidiLoginResult(map);
  }
}
