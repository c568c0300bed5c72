/*
 * Routes an RxJava error to BabyInfoActivity.onUpdateError after casting the untyped value to
 * Throwable. create is the only factory because the constructor is private.
 */
package com.lantadex.huiyi.muying.ui;

import io.reactivex.functions.Consumer;

final class BabyInfoErrorHandler implements Consumer {
    private final BabyInfoActivity activity;

    private BabyInfoErrorHandler(BabyInfoActivity babyInfoActivity) {
        this.activity = babyInfoActivity;
    }

    public static Consumer create(BabyInfoActivity babyInfoActivity) {
        return new BabyInfoErrorHandler(babyInfoActivity);
    }

    @Override
    public void accept(Object value) throws Exception {
        this.activity.onUpdateError((Throwable) value);
    }
}
