/*
 * RxJava callback bound to one SplashActivity, which casts each emitted value to Boolean and
 * passes it to onPermissionResult.
 */
package com.lantadex.huiyi.home.ui.activity;

import io.reactivex.functions.Consumer;

final class SplashActivityBooleanConsumer implements Consumer {
    private final SplashActivity activity;

    private SplashActivityBooleanConsumer(SplashActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(SplashActivity activity) {
        return new SplashActivityBooleanConsumer(activity);
    }

    private static Consumer newInstance(SplashActivity activity) {
        return new SplashActivityBooleanConsumer(activity);
    }

    /**
     * The throws clause lets checked exceptions from onPermissionResult reach RxJava unwrapped. A
     * value that is not a Boolean fails with ClassCastException.
     */
    @Override
    public void accept(Object obj) throws Exception {
        this.activity.onPermissionResult((Boolean) obj);
    }
}
