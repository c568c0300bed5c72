package com.lantadex.huiyi.muying.ui;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Success callback that passes the emitted list to showReminds. The raw List cast does not
 * check element types.
 */
final class LoveRemindListConsumer implements Consumer {
    private final LoveRemindActivity activity;

    private LoveRemindListConsumer(LoveRemindActivity loveRemindActivity) {
        this.activity = loveRemindActivity;
    }

    public static Consumer create(LoveRemindActivity loveRemindActivity) {
        return new LoveRemindListConsumer(loveRemindActivity);
    }

    private static Consumer newInstance(LoveRemindActivity loveRemindActivity) {
        return new LoveRemindListConsumer(loveRemindActivity);
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.activity.showReminds((List) obj);
    }
}
