package com.lantadex.huiyi.muying.ui;

import io.reactivex.functions.Consumer;

/**
 * Error consumer routed to showLoadError, which is distinct from handleBabyError and showFetchError
 * on the same activity. The Throwable is passed on unchanged.
 */
final class MuYingIndexLoadErrorConsumer implements Consumer {
    private final MuYingIndexActivity activity;

    private MuYingIndexLoadErrorConsumer(MuYingIndexActivity muYingIndexActivity) {
        this.activity = muYingIndexActivity;
    }

    public static Consumer create(MuYingIndexActivity muYingIndexActivity) {
        return new MuYingIndexLoadErrorConsumer(muYingIndexActivity);
    }

    private static Consumer newInstance(MuYingIndexActivity muYingIndexActivity) {
        return new MuYingIndexLoadErrorConsumer(muYingIndexActivity);
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.activity.showLoadError((Throwable) obj);
    }
}
