package com.lantadex.huiyi.mine.ui.activity;

import com.sdu.didi.openapi.DIOpenSDK;

import java.util.Map;

/**
 * Stateless shared instance. ignoreParams is static and receives only the map.
 */
final class DidiOrderSdkCallback implements DIOpenSDK.DDCallBack {
  private static final DidiOrderSdkCallback INSTANCE = new DidiOrderSdkCallback();

  private DidiOrderSdkCallback() {
  }

  public static DIOpenSDK.DDCallBack getInstance() {
    return INSTANCE;
  }

  @Override
  public void onFinish(Map map) {
    DidiOrderActivity.ignoreParams(map);
  }
}
