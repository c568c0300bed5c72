/*
 * Casts each received item to Boolean and hands it to MuYingIndexActivity.showCards as is, with no
 * check of its own.
 */
package com.lantadex.huiyi.muying.ui;

import io.reactivex.functions.Consumer;

final class MuYingIndexBooleanConsumer implements Consumer {

    private final MuYingIndexActivity activity;

    private MuYingIndexBooleanConsumer(MuYingIndexActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(MuYingIndexActivity activity) {
        return new MuYingIndexBooleanConsumer(activity);
    }

    @Override
    public void accept(Object isLast) throws Exception {
        activity.showCards((Boolean) isLast);
    }
}
