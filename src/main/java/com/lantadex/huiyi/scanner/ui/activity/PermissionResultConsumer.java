/*
 * RxJava consumer for the camera permission request. Each emitted item is cast to Boolean and
 * passed to ScanActivity.handleCameraPermission, which either opens the capture screen or shows a
 * toast.
 */
package com.lantadex.huiyi.scanner.ui.activity;

import io.reactivex.functions.Consumer;

final class PermissionResultConsumer implements Consumer {
    private final ScanActivity activity;

    private PermissionResultConsumer(ScanActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(ScanActivity activity) {
        return new PermissionResultConsumer(activity);
    }

    @Override
    public void accept(Object o) throws Exception {
        activity.handleCameraPermission((Boolean) o);
    }
}
