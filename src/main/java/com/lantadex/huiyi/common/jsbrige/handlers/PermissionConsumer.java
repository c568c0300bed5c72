/*
 * Adapts the RxPermissions result stream to CameraPermissionHandler.onPermissionResult, holding
 * the activity to act on.
 */
package com.lantadex.huiyi.common.jsbrige.handlers;

import android.support.v4.app.FragmentActivity;

import io.reactivex.functions.Consumer;

final class PermissionConsumer implements Consumer {
    private final FragmentActivity activity;

    private PermissionConsumer(FragmentActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(FragmentActivity activity) {
        return new PermissionConsumer(activity);
    }

    /**
     * The value is cast to Boolean because the RxPermissions request emits a single Boolean.
     */
    public void accept(Object value) {
        try {
            CameraPermissionHandler.onPermissionResult(this.activity, (Boolean)value);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes this cast a no-op, so the original throwable propagates unchanged; rethrow
        // never returns, and its return type only lets callers write throw.
        throw (T) thrown;
    }
}
