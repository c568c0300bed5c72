/*
 * RxJava callback that casts each emitted object to String and passes it to the static
 * ADActivity.handleUrl. A null value passes the cast, and any other type fails with
 * ClassCastException.
 */
package com.lantadex.huiyi.home.ui.activity;

import io.reactivex.functions.Consumer;

final class ADActivityStringConsumer implements Consumer {
    private static final ADActivityStringConsumer INSTANCE = new ADActivityStringConsumer();

    private ADActivityStringConsumer() {
    }

    public static Consumer create() {
        return INSTANCE;
    }

    @Override
    public void accept(Object obj) {
        ADActivity.handleUrl((String) obj);
    }
}
