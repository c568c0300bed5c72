/*
 * Connects an RxJava success stream to MuYingIndexActivity. accept forwards each emission without
 * changing it, and create binds a new instance to the activity.
 */
package com.lantadex.huiyi.muying.ui;

import com.lantadex.huiyi.news.entity.NewsClassifyData;

import io.reactivex.functions.Consumer;

/**
 * Success callback for the news categories. The emitted NewsClassifyData goes to
 * handleNewsList with the activity.
 */
final class MuYingIndexNewsClassifyConsumer implements Consumer {
    /**
     * Held strongly for as long as the subscription keeps this consumer.
     */
    private final MuYingIndexActivity activity;

    private MuYingIndexNewsClassifyConsumer(MuYingIndexActivity muYingIndexActivity) {
        this.activity = muYingIndexActivity;
    }

    public static Consumer create(MuYingIndexActivity muYingIndexActivity) {
        return new MuYingIndexNewsClassifyConsumer(muYingIndexActivity);
    }

    private static Consumer newInstance(MuYingIndexActivity muYingIndexActivity) {
        return new MuYingIndexNewsClassifyConsumer(muYingIndexActivity);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The cast requires NewsClassifyData; any other type throws ClassCastException before
        // handleNewsList runs.
        this.activity.handleNewsList((NewsClassifyData) obj);
    }
}
