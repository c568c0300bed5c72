/*
 * Turns the camera permission result from RxPermissions into a call back into IdCardHandler. It
 * captures the handler, the activity and the identity-check values when the request is made, then
 * forwards them with the granted flag once the permission stream emits.
 */
package com.lantadex.huiyi.common.jsbrige.handlers;

import android.app.Activity;

import io.reactivex.functions.Consumer;

final class CameraPermissionConsumer implements Consumer {
    private final IdCardHandler handler;
    private final Activity activity;
    private final String verifyId;
    private final String requestId;
    private final String idNo;
    private final String name;

    private CameraPermissionConsumer(IdCardHandler handler, Activity activity, String verifyId, String requestId, String idNo, String name) {
        this.handler = handler;
        this.activity = activity;
        this.verifyId = verifyId;
        this.requestId = requestId;
        this.idNo = idNo;
        this.name = name;
    }

    public static Consumer create(IdCardHandler handler, Activity activity, String verifyId, String requestId, String idNo, String name) {
        return new CameraPermissionConsumer(handler, activity, verifyId, requestId, idNo, name);
    }

    @Override
    public void accept(Object granted) throws Exception {
        // The emitted value must be a non-null Boolean. Any other type fails the cast, and null
        // fails when the handler unboxes it in its negation check.
        this.handler.onCameraPermissionResult(this.activity, this.verifyId, this.requestId, this.idNo, this.name, (Boolean) granted);
    }
}
