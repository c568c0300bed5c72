package com.lantadex.huiyi.muying.ui;

import io.a.f.g;

final class BabyInfoErrorHandler implements g {
    private final BabyInfoActivity activity;

    private BabyInfoErrorHandler(BabyInfoActivity babyInfoActivity) {
        this.activity = babyInfoActivity;
    }

    public static g create(BabyInfoActivity babyInfoActivity) {
        return new BabyInfoErrorHandler(babyInfoActivity);
    }

    @Override
    public void accept(Object value) {
        // onUpdateError never sees a value that is not a Throwable, because such a value fails
        // this cast first.
        this.activity.onUpdateError((Throwable) value);
    }
}
