package com.lantadex.huiyi.muying.ui;

import java.util.List;

import io.a.f.g;

final class BaomaDetailListConsumer implements g {
    private final BaomaDetailActivity activity;

    private BaomaDetailListConsumer(BaomaDetailActivity baomaDetailActivity) {
        this.activity = baomaDetailActivity;
    }

    public static g create(BaomaDetailActivity baomaDetailActivity) {
        return new BaomaDetailListConsumer(baomaDetailActivity);
    }

    @Override
    public void accept(Object value) {
        // This raw cast checks only that the value is a List, and the elements are not inspected
        // here.
        this.activity.onBabyListLoaded((List) value);
    }
}
