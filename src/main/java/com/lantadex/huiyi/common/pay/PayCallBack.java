/*
 * Receives a payment SDK's result string on success or failure.
 */
package com.lantadex.huiyi.common.pay;

/**
 * 支付结果回调
 */

public interface PayCallBack {
    public void onCallBack(String result);

    public void onFailure(String result);
}
