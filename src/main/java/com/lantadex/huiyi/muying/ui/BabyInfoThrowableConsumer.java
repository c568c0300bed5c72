package com.lantadex.huiyi.muying.ui;

import io.a.f.g;

final class BabyInfoThrowableConsumer implements g {
    private final BabyInfoActivity activity;

    private BabyInfoThrowableConsumer(BabyInfoActivity babyInfoActivity) {
        this.activity = babyInfoActivity;
    }

    public static g create(BabyInfoActivity babyInfoActivity) {
        return new BabyInfoThrowableConsumer(babyInfoActivity);
    }

    @Override
    public void accept(Object value) {
        // A value that is not a Throwable fails the cast here, so onLoadError never receives one.
        this.activity.onLoadError((Throwable) value);
    }
}
