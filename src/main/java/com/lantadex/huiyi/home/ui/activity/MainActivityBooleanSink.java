/*
 * RxJava callback that casts each emitted value to Boolean and passes it to the static
 * MainActivity.onCameraPermissionResult. One shared stateless instance serves all callers.
 */
package com.lantadex.huiyi.home.ui.activity;

import io.reactivex.functions.Consumer;

final class MainActivityBooleanSink implements Consumer {
    private static final MainActivityBooleanSink INSTANCE = new MainActivityBooleanSink();

    private MainActivityBooleanSink() {
    }

    public static Consumer create() {
        return INSTANCE;
    }

    @Override
    public void accept(Object obj) {
        MainActivity.onCameraPermissionResult((Boolean) obj);
    }
}
