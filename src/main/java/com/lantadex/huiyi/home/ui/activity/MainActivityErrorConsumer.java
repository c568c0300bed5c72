/*
 * RxJava error callback that casts each emitted object to Throwable and passes it to the static
 * MainActivity.onCitysError. One shared stateless instance serves all callers.
 */
package com.lantadex.huiyi.home.ui.activity;

import io.reactivex.functions.Consumer;

final class MainActivityErrorConsumer implements Consumer {
    private static final MainActivityErrorConsumer INSTANCE = new MainActivityErrorConsumer();

    private MainActivityErrorConsumer() {
    }

    public static Consumer create() {
        return INSTANCE;
    }

    @Override
    public void accept(Object obj) {
        MainActivity.onCitysError((Throwable) obj);
    }
}
