/*
 * Runs an identity check for a name and ID number sent by the page. handle defers to submitIdCard
 * through IdCardOnSubscribe, so the work starts only when the Observable is subscribed.
 * submitIdCard registers the request with ApiService to obtain a verify id and asks for the camera
 * permission. onCameraPermissionResult then starts RpVerifier, and a successful verification
 * fetches a ticket for the same request id and pushes the serialized response back into the page
 * through JavaScript. The host context must be a FragmentActivity for the permission request and a
 * BroswerActivity for the ticket step, or the casts fail.
 */
package com.lantadex.huiyi.common.jsbrige.handlers;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lantadex.huiyi.auth.RpVerifier;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.api.entity.TicketBean;
import com.lantadex.huiyi.common.jsbrige.BridgePageHost;
import com.obtaria.framework.utils.ToastUtils;
import com.obtaria.framework.data.network.exception.ApiException;
import com.obtaria.framework.data.network.response.ApiResponse;
import com.obtaria.framework.data.network.subscribe.ProgressSubscriber;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.annotations.NonNull;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 身份证实名认证
 */
public class IdCardHandler implements BridgeHandler<String> {

    @Override
    public Observable<String> handle(BridgePageHost browser, String data) {
        return Observable.create(IdCardOnSubscribe.create(this, data, browser));
    }

    final void submitIdCard(String data, final BridgePageHost browser, ObservableEmitter e) throws Exception {
        try {
            // Malformed JSON is caught below and only printed, so no request is sent and the page
            // is not told.
            JSONObject object = new JSONObject(data);
            final String idNo = object.optString("idNo");
            final String name = object.optString("name");
            String hppCode = AppConfig.getInstance().getCurrentCityCode();

            // A fresh random UUID identifies this attempt. The same value is carried through the
            // permission and verification steps into fetchTicket.
            final String requestId = UUID.randomUUID().toString();
            final String finalIdNo = idNo;
            final String finalName = name;
            ApiService.fetchStringResponse(requestId, idNo, name, hppCode)
                    .subscribe(new ProgressSubscriber(browser) {
                        @Override
                        public void onNext(@NonNull Object value) {
                            handleResponse((ApiResponse<String>) value);
                        }

                        void handleResponse(@NonNull ApiResponse<String> response) {
                            // A non-success response becomes an ApiException with the server's
                            // code and message. It is routed to onError, which stops the flow
                            // before the camera step.
                            if(!response.isSuccess()) {
                                onError(new ApiException(response.getResultCode(), response.getMsg()));
                                return;
                            }
                            // The response data is the verify id that is later handed to
                            // RpVerifier.startVerify.
                            String verifyId = response.getData();
                            requestCameraPermission(verifyId, requestId, finalIdNo, finalName,
                                    browser.getContext());
                        }
                    });
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    private void fetchTicket(String requestId, String idNo, String name, final BroswerActivity activity) {
        // The city code is read again here rather than reused from submitIdCard, so the ticket
        // request carries the current value.
        String hppCode = AppConfig.getInstance().getCurrentCityCode();
        ApiService.fetchTicket(requestId, idNo, name, hppCode)
                .subscribe(new ProgressSubscriber(activity) {
                    @Override
                    public void onNext(@NonNull Object value) {
                        handleTicketResponse((ApiResponse<TicketBean>) value);

                    }

                    void handleTicketResponse(@NonNull ApiResponse<TicketBean> response) {
                        // The whole ApiResponse is serialized with Gson and handed to the page,
                        // envelope and ticket together.
                        String json = new Gson().toJson(response);
                        callbackH5(activity, json);

                    }
                });
    }

    private void callbackH5(BroswerActivity activity, String json) {
         // Example: a response serialized as {"a":1} produces
         // javascript:lib.windvane.onSuccess(0,{ret:'SUCCESS',data:'{"a":1}'}), with the JSON
         // placed inside single quotes.
         String format = String.format("{ret:'SUCCESS',data:'%s'}", json);
        activity.invokeH5("javascript:lib.windvane.onSuccess(0,"+format+")");


    }

    private void requestCameraPermission(String verifyId, String requestId, String idNo,
                                         String name,
                                         Activity activity) {
        // The cast requires the activity to be a FragmentActivity; any other Activity throws
        // ClassCastException here.
        RxPermissions rp = new RxPermissions(((FragmentActivity) activity));
        rp.request(Manifest.permission.CAMERA)
                .subscribe(CameraPermissionConsumer.create(this, activity, verifyId,
                        requestId, idNo, name));
    }

    final void onCameraPermissionResult(final Activity activity, String verifyId, final String requestId, final String idNo, final String name, Boolean value) throws Exception {
        // The emitted grant and a direct checkSelfPermission must both say yes. If either says no,
        // the hosting activity is finished instead of verifying.
        if(!value || ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            activity.finish();
        } else {
            RpVerifier verifier = new RpVerifier();
            // A new RpVerifier is created and initialised with the Application on every permission
            // grant, before verification starts.
            verifier.initSdk(activity.getApplication());
            verifier.startVerify(verifyId, activity, new RpVerifier.AuthCallback() {
                @Override
                public void onResult(int code, String msg) {
                    // Result code 1 continues to fetchTicket and then shows the message; any other
                    // code only shows the message.
                    if(code == 1) {
                        fetchTicket(requestId, idNo, name, (BroswerActivity) activity);
                        ToastUtils.show(activity, msg);
                    } else {
                        ToastUtils.show(activity, msg);
                    }
                }
            });
        }
    }
}
