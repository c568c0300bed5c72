package com.lantadex.huiyi.mine.ui.activity;

import com.sdu.didi.openapi.DIOpenSDK;

import java.util.Map;

/**
 * Shared stateless instance. This one forwards to didiSDKBindCallBack, the bind path rather than
 * unbind.
 */
final class DidiOrderSdkCallback2 implements DIOpenSDK.a_2 {
  private static final DidiOrderSdkCallback2 INSTANCE = new DidiOrderSdkCallback2();

  private DidiOrderSdkCallback2() {
  }

  public static DIOpenSDK.a_2 getInstance() {
    return INSTANCE;
  }

  @Override
  public void a(Map map) {
    DidiOrderActivity$1.didiSDKBindCallBack(map);
  }
}
