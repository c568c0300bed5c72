package com.lantadex.huiyi.muying.ui;

import io.reactivex.functions.Consumer;

/**
 * Error callback for the remind screen. It forwards the Throwable to showLoadError and keeps the
 * activity reachable while subscribed.
 */
final class LoveRemindErrorConsumer implements Consumer {
    private final LoveRemindActivity activity;

    private LoveRemindErrorConsumer(LoveRemindActivity loveRemindActivity) {
        this.activity = loveRemindActivity;
    }

    public static Consumer create(LoveRemindActivity loveRemindActivity) {
        return new LoveRemindErrorConsumer(loveRemindActivity);
    }

    private static Consumer newInstance(LoveRemindActivity loveRemindActivity) {
        return new LoveRemindErrorConsumer(loveRemindActivity);
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.activity.showLoadError((Throwable) obj);
    }
}
