/*
 * Map step that delegates parsing to LoveRemindActivity.parseReminds. create binds a new mapper to
 * the activity, so the mapping logic lives in the activity, not here.
 */
package com.lantadex.huiyi.muying.ui;

import com.lantadex.huiyi.muying.entity.MuYingIndexData;

import io.reactivex.functions.Function;

/**
 * RxJava map step: whatever parseReminds returns for each MuYingIndexData becomes the next item
 * downstream.
 */
final class LoveRemindDataMapper implements Function {
    private final LoveRemindActivity activity;

    private LoveRemindDataMapper(LoveRemindActivity loveRemindActivity) {
        this.activity = loveRemindActivity;
    }

    public static Function create(LoveRemindActivity loveRemindActivity) {
        return new LoveRemindDataMapper(loveRemindActivity);
    }

    private static Function newInstance(LoveRemindActivity loveRemindActivity) {
        return new LoveRemindDataMapper(loveRemindActivity);
    }

    @Override
    public Object apply(Object obj) throws Exception {
        // An upstream item that is not MuYingIndexData throws ClassCastException, which RxJava's
        // map turns into an error on the stream.
        return this.activity.parseReminds((MuYingIndexData) obj);
    }
}
