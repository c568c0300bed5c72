package com.lantadex.huiyi.mine.ui.activity;

import com.sdu.didi.openapi.DIOpenSDK;

import java.util.Map;

/**
 * Hands the result of the Didi order-list page to onDidiOrderListResult of the activity given
 * to create.
 */
final class SettingSdkMapCallback implements DIOpenSDK.DDCallBack {
  private final SettingActivity activity;

  private SettingSdkMapCallback(SettingActivity activity) {
    this.activity = activity;
  }

  public static DIOpenSDK.DDCallBack create(SettingActivity activity) {
    return new SettingSdkMapCallback(activity);
  }

  private static DIOpenSDK.DDCallBack newInstance(SettingActivity activity) {
    return new SettingSdkMapCallback(activity);
  }

  @Override
  public void onFinish(Map<String, String> map) {
    activity.onDidiOrderListResult(map);
  }
}
