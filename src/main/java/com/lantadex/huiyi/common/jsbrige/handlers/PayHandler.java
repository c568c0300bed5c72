/*
 * Runs an in-app payment requested over the bridge and reports the outcome as an Observable.
 * handle returns a cold Observable whose subscription calls doPay. doPay reads the channel from
 * the JSON payload, builds the request for Alipay or WeChat Pay from the nested payData, and
 * forwards the SDK callback to the emitter. Alipay outcomes also reload the host page; WeChat
 * outcomes do not.
 */
package com.lantadex.huiyi.common.jsbrige.handlers;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.jsbrige.BridgePageHost;
import com.lantadex.huiyi.common.jsbrige.BridgeUtil;
import com.lantadex.huiyi.common.jsbrige.error.BridgeException;
import com.lantadex.huiyi.common.pay.PayCallBack;
import com.lantadex.huiyi.common.pay.alipay.AliPay;
import com.lantadex.huiyi.common.pay.alipay.PayInfo;
import com.lantadex.huiyi.common.pay.wxpay.WXPay;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class PayHandler implements BridgeHandler<String> {

    public static final int ALIPAY_CHANNEL = 1;
    public static final int WX_CHANNEL = 2;

    @Override
    public Observable<String> handle(final BridgePageHost host, final String data) {


        return Observable.create(PayEmitterSource.create(this, data, host));
    }

    /**
     * The channel names WEIXIN and ALIPAY are matched first; otherwise a numeric value is read, so
     * "feeChannel":2 selects WeChat, while a missing or unknown value gives 0 or -1 and falls to
     * the default error.
     */
    final void doPay(final String data, final BridgePageHost host, final ObservableEmitter<String> emitter) throws Exception {
        try {
            int feeChannel;
            JSONObject jsonObject = new JSONObject(data);


            String feeChannelValue = jsonObject.optString("feeChannel");
            if (!TextUtils.isEmpty(feeChannelValue)) {
                switch (feeChannelValue) {
                    case "WEIXIN":
                        feeChannel = WX_CHANNEL;
                        break;
                    case "ALIPAY":
                        feeChannel = ALIPAY_CHANNEL;
                        break;
                    default:
                        feeChannel = -1;
                }
            } else {
                feeChannel = -1;
            }
            // feeChannel may also be sent as a numeric channel id
            if (feeChannel <= 0) {
                feeChannel = jsonObject.optInt("feeChannel");
            }
            // payData is a second JSON string nested inside the payload, parsed separately by each
            // channel below.
            String payData = jsonObject.optString("payData");

            switch (feeChannel) {
                case ALIPAY_CHANNEL:
                    PayInfo pay = new Gson().fromJson(payData, PayInfo.class);

                    // Divides the amount by 100 before the SDK call, e.g. 1999 becomes 19.99.
                    pay.setTotal_fee(pay.getTotal_fee() / 100.0);
                    AliPay.getInstance().startPay(host.getContext(), pay, new PayCallBack() {
                        @Override
                        public void onCallBack(String result) {
                            emitter.onNext(result);
                            emitter.onComplete();
                            // Both Alipay outcomes reload the host page after the emitter has been
                            // notified.
                            host.reload();
                        }

                        @Override
                        public void onFailure(String result) {
                            emitter.onError(new Exception(result));
                            emitter.onComplete();
                            host.reload();

                        }
                    });


                    break;
                case WX_CHANNEL:
                    PayReq request = new PayReq();
                    JSONObject wxPayInfo = new JSONObject(payData);

                    // Maps the payload's key names (appid, partner, paySign and the rest) onto
                    // PayReq fields; a missing key leaves an empty string instead of failing here.
                    request.appId = wxPayInfo.optString("appid");
                    request.partnerId = wxPayInfo.optString("partner");
                    request.prepayId = wxPayInfo.optString("prepayId");
                    request.packageValue = wxPayInfo.optString("package");
                    request.timeStamp = wxPayInfo.optString("timeStamp");
                    request.nonceStr = wxPayInfo.optString("nonceStr");
                    request.sign = wxPayInfo.optString("paySign");
                    AppConfig.getInstance().setClientCode(request.appId);
                    WXPay.getInstance(host.getContext()).startPay(request, new PayCallBack() {
                        @Override
                        public void onCallBack(String result) {
                            emitter.onNext(result);
                            emitter.onComplete();
                        }

                        @Override
                        public void onFailure(String result) {
                            // WeChat failures are wrapped in BridgeException, whereas Alipay
                            // failures use a plain Exception.
                            emitter.onError(new BridgeException(result));
                            emitter.onComplete();

                        }
                    });
                    break;

                default:
                    // Unsupported channels fail with a BridgeException carrying a failure response
                    // built by BridgeUtil.
                    emitter.onError(new BridgeException(BridgeUtil.buildFailureResponse("不支持的支付方式")));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            emitter.onError(e);
            emitter.onComplete();
        }
    }
}
