/*
 * Connects an RxJava success stream to MuYingIndexActivity and is one of several consumers that
 * target that activity. create returns a new instance per call.
 */
package com.lantadex.huiyi.muying.ui;

import com.lantadex.huiyi.muying.entity.HuiYiHomeTipsData;

import io.reactivex.functions.Consumer;

/**
 * Success callback for home tips. It passes the emitted HuiYiHomeTipsData to showTips with
 * the activity.
 */
final class MuYingIndexHomeTipsConsumer implements Consumer {
    /**
     * Reference kept for every later emission.
     */
    private final MuYingIndexActivity activity;

    private MuYingIndexHomeTipsConsumer(MuYingIndexActivity muYingIndexActivity) {
        this.activity = muYingIndexActivity;
    }

    public static Consumer create(MuYingIndexActivity muYingIndexActivity) {
        return new MuYingIndexHomeTipsConsumer(muYingIndexActivity);
    }

    private static Consumer newInstance(MuYingIndexActivity muYingIndexActivity) {
        return new MuYingIndexHomeTipsConsumer(muYingIndexActivity);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // Items that are not HuiYiHomeTipsData throw ClassCastException here, before showTips is
        // called.
        this.activity.showTips((HuiYiHomeTipsData) obj);
    }
}
