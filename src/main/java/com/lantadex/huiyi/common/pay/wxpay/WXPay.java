package com.lantadex.huiyi.common.pay.wxpay;

import android.content.Context;

import com.lantadex.huiyi.common.pay.PayCallBack;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Pays a prepared order with the WeChat client. WeChat answers through wxapi.WXPayEntryActivity,
 * which hands the error code to onResp; the callback then gets JSON whose resultStatus is that
 * code ("0" paid, "-1" failed, "-2" cancelled).
 */
public class WXPay {

    private static WXPay instance;

    private final IWXAPI api;
    private PayCallBack callback;

    private WXPay(Context context) {
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), null);
    }

    public static synchronized WXPay getInstance(Context context) {
        if (instance == null) {
            instance = new WXPay(context);
        }
        return instance;
    }

    public void startPay(PayReq request, PayCallBack callback) {
        if (!api.isWXAppInstalled()) {
            callback.onFailure("未安装微信客户端");
            return;
        }
        this.callback = callback;
        api.registerApp(request.appId);
        if (!api.sendReq(request)) {
            this.callback = null;
            callback.onFailure("微信支付调起失败");
        }
    }

    /**
     * The answer of the WeChat client to the last startPay; later answers without a pending
     * payment are dropped.
     */
    public void onResp(int errCode) {
        PayCallBack pending = callback;
        callback = null;
        if (pending != null) {
            pending.onCallBack("{\"resultStatus\":\"" + errCode + "\"}");
        }
    }
}
