/*
 * Consumer bound to a position at creation; each NewsClassifyData item it receives goes with that
 * position to onRecordsLoaded, so each result arrives tagged with the position its consumer was
 * created for.
 */
package com.lantadex.huiyi.muying.ui;

import com.lantadex.huiyi.news.entity.NewsClassifyData;

import io.reactivex.functions.Consumer;

final class TipsClassifyConsumer implements Consumer {

    private final TipsActivity activity;
    private final int position;

    private TipsClassifyConsumer(TipsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    public static Consumer create(TipsActivity activity, int position) {
        return new TipsClassifyConsumer(activity, position);
    }

    @Override
    public void accept(Object classifyData) throws Exception {
        activity.onRecordsLoaded(position, (NewsClassifyData) classifyData);
    }
}
