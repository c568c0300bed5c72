/*
 * Requests camera and storage permissions for the host's activity and opens CameraActivity once
 * both are held. handle answers the page with an empty string at once, without waiting for the
 * user's choice. The permission result flows through PermissionConsumer back into
 * onPermissionResult.
 */
package com.lantadex.huiyi.common.jsbrige.handlers;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lantadex.huiyi.carddetect.CameraActivity;
import com.lantadex.huiyi.common.jsbrige.BridgePageHost;

import io.reactivex.Observable;

public class CameraPermissionHandler implements BridgeHandler<String> {

    @Override
    public Observable<String> handle(BridgePageHost host, String json) {
        // The host's context must be a FragmentActivity, as RxPermissions needs one; any other
        // type fails this cast with a ClassCastException.
        FragmentActivity activity = (FragmentActivity) host.getContext();
        requestCameraPermission(activity);
        return Observable.just("");
    }

    public void requestCameraPermission(final FragmentActivity activity) {
        //请求摄像头权限
        new RxPermissions(activity)
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(PermissionConsumer.create(activity));
    }

    static void onPermissionResult(FragmentActivity activity, Boolean granted) throws Exception {
        // RxPermissions emits one Boolean that is true only when every requested permission is
        // granted; on false nothing happens and the activity stays open.
        if (granted) {// 在android 6.0之前会默认返回true

            // 有一个权限没有通过
            if (ActivityCompat.checkSelfPermission(activity.getApplication(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(activity.getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Both permissions are checked again before the camera opens; if either is still
                // missing the activity is closed instead.
                activity.finish();
            } else {
                CameraActivity.launchForResult(activity, 256);
            }
        }
    }
}
