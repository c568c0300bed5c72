/*
 * Passes the list emitted by an RxJava stream to BaomaDetailActivity.onBabyListLoaded as a raw
 * List, leaving any element typing to the activity. Instances are built through create.
 */
package com.lantadex.huiyi.muying.ui;

import java.util.List;

import io.reactivex.functions.Consumer;

final class BaomaDetailListConsumer implements Consumer {
    private final BaomaDetailActivity activity;

    private BaomaDetailListConsumer(BaomaDetailActivity baomaDetailActivity) {
        this.activity = baomaDetailActivity;
    }

    public static Consumer create(BaomaDetailActivity baomaDetailActivity) {
        return new BaomaDetailListConsumer(baomaDetailActivity);
    }

    @Override
    public void accept(Object value) throws Exception {
        this.activity.onBabyListLoaded((List) value);
    }
}
