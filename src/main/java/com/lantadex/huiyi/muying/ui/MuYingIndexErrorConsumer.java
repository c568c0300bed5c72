package com.lantadex.huiyi.muying.ui;

import io.reactivex.functions.Consumer;

/**
 * One of three error consumers on the index screen. This one goes to handleBabyError, not to
 * showFetchError or showLoadError, so they are not interchangeable.
 */
final class MuYingIndexErrorConsumer implements Consumer {
    private final MuYingIndexActivity activity;

    private MuYingIndexErrorConsumer(MuYingIndexActivity muYingIndexActivity) {
        this.activity = muYingIndexActivity;
    }

    public static Consumer create(MuYingIndexActivity muYingIndexActivity) {
        return new MuYingIndexErrorConsumer(muYingIndexActivity);
    }

    private static Consumer newInstance(MuYingIndexActivity muYingIndexActivity) {
        return new MuYingIndexErrorConsumer(muYingIndexActivity);
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.activity.handleBabyError((Throwable) obj);
    }
}
