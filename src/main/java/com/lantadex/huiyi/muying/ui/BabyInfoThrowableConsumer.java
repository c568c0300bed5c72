/*
 * RxJava error Consumer for BabyInfoActivity that casts the delivered value to Throwable and lets
 * onLoadError handle it. It is created only through the static factory.
 */
package com.lantadex.huiyi.muying.ui;

import io.reactivex.functions.Consumer;

final class BabyInfoThrowableConsumer implements Consumer {
    private final BabyInfoActivity activity;

    private BabyInfoThrowableConsumer(BabyInfoActivity babyInfoActivity) {
        this.activity = babyInfoActivity;
    }

    public static Consumer create(BabyInfoActivity babyInfoActivity) {
        return new BabyInfoThrowableConsumer(babyInfoActivity);
    }

    @Override
    public void accept(Object value) throws Exception {
        this.activity.onLoadError((Throwable) value);
    }
}
