package com.lantadex.huiyi.common.ess;

import android.app.Activity;
import android.text.TextUtils;

import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.api.entity.TokenSign;
import com.obtaria.framework.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import hc.mhis.paic.com.essclibrary.ESSCManager;
import hc.mhis.paic.com.essclibrary.callback.ScriptCallback;

import io.reactivex.functions.Consumer;

/**
 * Opens the electronic social-security card of a patient in the card SDK. requestAuth applies for
 * the card (no sign number yet); requestSign opens it with the sign number saved for the patient.
 * A sign number that the card pages hand back is saved for the patient.
 */
public class EssAuth {

    private EssAuth() {
    }

    public static void requestAuth(final Activity activity, final String patientId) {
        openCard(activity, patientId, "");
    }

    public static void requestSign(final Activity activity, final String patientId) {
        ApiService.fetchTokenSignByName(patientId)
                .subscribe(new Consumer<TokenSign>() {
                    @Override
                    public void accept(TokenSign tokenSign) {
                        openCard(activity, patientId, tokenSign.getSignNo());
                    }
                }, new ErrorToast(activity));
    }

    /**
     * Asks the server for the signed entry of the card pages and opens them.
     */
    private static void openCard(final Activity activity, final String patientId, String signNo) {
        ApiService.fetchTokenSign(patientId, signNo == null ? "" : signNo)
                .subscribe(new Consumer<TokenSign>() {
                    @Override
                    public void accept(TokenSign tokenSign) {
                        ESSCManager.getInstance().startMainActivity(activity, tokenSign.getTokenSign(),
                                new ScriptCallback() {
                                    @Override
                                    public void onMessage(String message) {
                                        saveSignNo(activity, patientId, message);
                                    }
                                });
                    }
                }, new ErrorToast(activity));
    }

    /**
     * message is the JSON the card pages send back; one carrying a signNo is stored for the
     * patient.
     */
    static void saveSignNo(final Activity activity, String patientId, String message) {
        String signNo;
        try {
            signNo = new JSONObject(message).optString("signNo");
        } catch (JSONException e) {
            return;
        }
        if (!TextUtils.isEmpty(signNo)) {
            ApiService.fetchStringByTwo(patientId, signNo).subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) {
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    throwable.printStackTrace();
                    ToastUtils.show(activity, "社保卡签约信息保存失败，请稍后重试");
                }
            });
        }
    }

    private static final class ErrorToast implements Consumer<Throwable> {
        private final Activity activity;

        ErrorToast(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void accept(Throwable throwable) {
            ToastUtils.show(activity, "社保卡服务暂不可用");
        }
    }
}
