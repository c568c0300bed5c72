/*
 * Passes each received item uncast, with a position fixed at creation, to onSaveSucceeded;
 * PreProductionIndexedConsumer has the same shape but calls onSaveSucceededCached.
 */
package com.lantadex.huiyi.muying.ui;

import io.reactivex.functions.Consumer;

final class PreProductionValueConsumer implements Consumer {

    private final PreProductionActivity activity;
    private final int position;

    private PreProductionValueConsumer(PreProductionActivity activity, int position) {
        this.activity = activity;
        // This is final, so each position needs its own consumer instance.
        this.position = position;
    }

    public static Consumer create(PreProductionActivity activity, int position) {
        return new PreProductionValueConsumer(activity, position);
    }

    @Override
    public void accept(Object value) throws Exception {
        activity.onSaveSucceeded(position, value);
    }
}
