package com.lantadex.huiyi.muying.ui;

import io.a.f.g;

final class BabyInfoErrorConsumer implements g {
    private final BabyInfoActivity activity;

    private BabyInfoErrorConsumer(BabyInfoActivity babyInfoActivity) {
        this.activity = babyInfoActivity;
    }

    public static g create(BabyInfoActivity babyInfoActivity) {
        return new BabyInfoErrorConsumer(babyInfoActivity);
    }

    @Override
    public void accept(Object value) {
        // Only a Throwable gets through; any other value fails the cast before onCreateError runs.
        this.activity.onCreateError((Throwable) value);
    }
}
