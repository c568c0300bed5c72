/*
 * Pairs each received item with a position fixed at creation and passes both to
 * onSaveSucceededCached; the item is passed on uncast, as an Object.
 */
package com.lantadex.huiyi.muying.ui;

import io.reactivex.functions.Consumer;

final class PreProductionIndexedConsumer implements Consumer {

    private final PreProductionActivity activity;
    /**
     * This is final, so one instance serves a single position.
     */
    private final int position;

    private PreProductionIndexedConsumer(PreProductionActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    public static Consumer create(PreProductionActivity activity, int position) {
        return new PreProductionIndexedConsumer(activity, position);
    }

    @Override
    public void accept(Object serverData) throws Exception {
        activity.onSaveSucceededCached(position, serverData);
    }
}
