package com.lantadex.huiyi.mine.ui.activity;

import com.sdu.didi.openapi.DIOpenSDK;

import java.util.Map;

/**
 * Shared stateless instance. This one forwards the login page's answer to ignoreParams, as the
 * other one does.
 */
final class DidiOrderSdkCallback2 implements DIOpenSDK.DDCallBack {
  private static final DidiOrderSdkCallback2 INSTANCE = new DidiOrderSdkCallback2();

  private DidiOrderSdkCallback2() {
  }

  public static DIOpenSDK.DDCallBack getInstance() {
    return INSTANCE;
  }

  @Override
  public void onFinish(Map map) {
    DidiOrderActivity.ignoreParams(map);
  }
}
