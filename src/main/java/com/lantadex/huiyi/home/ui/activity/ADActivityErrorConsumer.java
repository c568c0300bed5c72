/*
 * RxJava error callback that casts each emitted object to Throwable and passes it to the static
 * ADActivity.handleError. One shared instance serves every caller because it holds no state.
 */
package com.lantadex.huiyi.home.ui.activity;

import io.reactivex.functions.Consumer;

final class ADActivityErrorConsumer implements Consumer {
    private static final ADActivityErrorConsumer INSTANCE = new ADActivityErrorConsumer();

    private ADActivityErrorConsumer() {
    }

    public static Consumer create() {
        return INSTANCE;
    }

    @Override
    public void accept(Object obj) {
        ADActivity.handleError((Throwable) obj);
    }
}
