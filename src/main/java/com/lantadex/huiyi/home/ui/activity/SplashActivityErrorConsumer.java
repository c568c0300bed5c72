/*
 * RxJava error callback that casts each emitted object to Throwable and passes it to the static
 * SplashActivity.consumeError. One shared stateless instance serves all callers.
 */
package com.lantadex.huiyi.home.ui.activity;

import io.reactivex.functions.Consumer;

final class SplashActivityErrorConsumer implements Consumer {
    private static final SplashActivityErrorConsumer INSTANCE = new SplashActivityErrorConsumer();

    private SplashActivityErrorConsumer() {
    }

    public static Consumer create() {
        return INSTANCE;
    }

    @Override
    public void accept(Object obj) throws Exception {
        SplashActivity.consumeError((Throwable) obj);
    }
}
