/*
 * Map step for an RxJava chain: each MuYingIndexData item goes to handleIndexData on the held
 * activity, and its return value becomes the emitted item.
 */
package com.lantadex.huiyi.muying.ui;

import com.lantadex.huiyi.muying.entity.MuYingIndexData;

import io.reactivex.functions.Function;

final class MuYingIndexDataMapper implements Function {

    private final MuYingIndexActivity activity;

    private MuYingIndexDataMapper(MuYingIndexActivity activity) {
        this.activity = activity;
    }

    public static Function create(MuYingIndexActivity activity) {
        return new MuYingIndexDataMapper(activity);
    }

    @Override
    public Object apply(Object indexData) throws Exception {
        return activity.handleIndexData((MuYingIndexData) indexData);
    }
}
