/*
 * RxJava callback that casts each emitted value to String and passes it to the static
 * SplashActivity.consumeString. One shared stateless instance serves all callers.
 */
package com.lantadex.huiyi.home.ui.activity;

import io.reactivex.functions.Consumer;

final class SplashActivityStringConsumer implements Consumer {
    private static final SplashActivityStringConsumer INSTANCE = new SplashActivityStringConsumer();

    private SplashActivityStringConsumer() {
    }

    public static Consumer create() {
        return INSTANCE;
    }

    @Override
    public void accept(Object obj) throws Exception {
        SplashActivity.consumeString((String) obj);
    }
}
