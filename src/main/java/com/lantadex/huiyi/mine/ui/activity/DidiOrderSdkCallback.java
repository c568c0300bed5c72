package com.lantadex.huiyi.mine.ui.activity;

import com.sdu.didi.openapi.DIOpenSDK;

import java.util.Map;

/**
 * Stateless shared instance. didiSDKUnbindCallBack is static and receives only the map.
 */
final class DidiOrderSdkCallback implements DIOpenSDK.a_2 {
  private static final DidiOrderSdkCallback INSTANCE = new DidiOrderSdkCallback();

  private DidiOrderSdkCallback() {
  }

  public static DIOpenSDK.a_2 getInstance() {
    return INSTANCE;
  }

  @Override
  public void a(Map map) {
    DidiOrderActivity.didiSDKUnbindCallBack(map);
  }
}
