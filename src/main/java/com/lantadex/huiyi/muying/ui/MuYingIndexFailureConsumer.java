package com.lantadex.huiyi.muying.ui;

import io.reactivex.functions.Consumer;

/**
 * Error consumer routed to showFetchError. The index screen also has handleBabyError and
 * showLoadError targets, so pick the one that matches the stream.
 */
final class MuYingIndexFailureConsumer implements Consumer {
    private final MuYingIndexActivity activity;

    private MuYingIndexFailureConsumer(MuYingIndexActivity muYingIndexActivity) {
        this.activity = muYingIndexActivity;
    }

    public static Consumer create(MuYingIndexActivity muYingIndexActivity) {
        return new MuYingIndexFailureConsumer(muYingIndexActivity);
    }

    private static Consumer newInstance(MuYingIndexActivity muYingIndexActivity) {
        return new MuYingIndexFailureConsumer(muYingIndexActivity);
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.activity.showFetchError((Throwable) obj);
    }
}
