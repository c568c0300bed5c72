/*
 * RxJava error Consumer for BaomaDetailActivity that casts the delivered value to Throwable and
 * passes it to onBabyListError. The private constructor leaves create as the only factory.
 */
package com.lantadex.huiyi.muying.ui;

import io.reactivex.functions.Consumer;

final class BaomaDetailErrorConsumer2 implements Consumer {
    private final BaomaDetailActivity activity;

    private BaomaDetailErrorConsumer2(BaomaDetailActivity baomaDetailActivity) {
        this.activity = baomaDetailActivity;
    }

    public static Consumer create(BaomaDetailActivity baomaDetailActivity) {
        return new BaomaDetailErrorConsumer2(baomaDetailActivity);
    }

    @Override
    public void accept(Object value) throws Exception {
        this.activity.onBabyListError((Throwable) value);
    }
}
