package com.lantadex.huiyi.muying.ui;

import io.a.f.g;

final class BaomaDetailErrorConsumer2 implements g {
    private final BaomaDetailActivity activity;

    private BaomaDetailErrorConsumer2(BaomaDetailActivity baomaDetailActivity) {
        this.activity = baomaDetailActivity;
    }

    public static g create(BaomaDetailActivity baomaDetailActivity) {
        return new BaomaDetailErrorConsumer2(baomaDetailActivity);
    }

    @Override
    public void accept(Object value) {
        // A value that is not a Throwable fails this cast, so onBabyListError is never called with
        // one.
        this.activity.onBabyListError((Throwable) value);
    }
}
