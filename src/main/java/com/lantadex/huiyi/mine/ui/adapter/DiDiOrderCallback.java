package com.lantadex.huiyi.mine.ui.adapter;

import com.sdu.didi.openapi.DIOpenSDK;

import java.util.Map;

/**
 * 滴滴 SDK 的回调
 */
final class DiDiOrderCallback implements DIOpenSDK.DDCallBack {

    /**
     * A single shared instance whose onFinish(Map) only passes the map on to static
     * DiDiOrderAdapter.clearMap.
     */
    private static final DiDiOrderCallback INSTANCE = new DiDiOrderCallback();

    private DiDiOrderCallback() {
    }

    public static DIOpenSDK.DDCallBack getInstance() {
        return INSTANCE;
    }

    @Override
    public void onFinish(Map map) {
        DiDiOrderAdapter.clearMap(map);
    }
}
