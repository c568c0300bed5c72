/*
 * RxJava error callback that casts each emitted object to Throwable and passes it to the static
 * MainActivity.onUnreadError. One shared stateless instance serves all callers.
 */
package com.lantadex.huiyi.home.ui.activity;

import io.reactivex.functions.Consumer;

final class MainActivityErrorSink implements Consumer {
    private static final MainActivityErrorSink INSTANCE = new MainActivityErrorSink();

    private MainActivityErrorSink() {
    }

    public static Consumer create() {
        return INSTANCE;
    }

    @Override
    public void accept(Object obj) {
        MainActivity.onUnreadError((Throwable) obj);
    }
}
