package com.lantadex.huiyi.common.pay.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.lantadex.huiyi.common.pay.PayCallBack;

import org.json.JSONObject;

import java.util.Map;

/**
 * Pays an order with the Alipay client. The payment runs on a worker thread (the SDK blocks until
 * the user is done) and the result comes back on the main thread as JSON with the SDK's
 * resultStatus ("9000" paid, "6001" cancelled, ...), result and memo.
 */
public class AliPay {

    private static final AliPay instance = new AliPay();

    private AliPay() {
    }

    public static AliPay getInstance() {
        return instance;
    }

    public void startPay(final Activity activity, final PayInfo payInfo, final PayCallBack callback) {
        final String orderInfo = payInfo.toOrderInfo();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                final String json = new JSONObject(result).toString();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCallBack(json);
                    }
                });
            }
        }).start();
    }
}
