/*
 * Casts each error item to Throwable and reports it through TipsActivity.onLoadError; any other
 * item type throws ClassCastException from accept.
 */
package com.lantadex.huiyi.muying.ui;

import io.reactivex.functions.Consumer;

final class TipsErrorConsumer implements Consumer {

    private final TipsActivity activity;

    private TipsErrorConsumer(TipsActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(TipsActivity activity) {
        return new TipsErrorConsumer(activity);
    }

    @Override
    public void accept(Object throwable) throws Exception {
        activity.onLoadError((Throwable) throwable);
    }
}
