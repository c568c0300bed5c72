/*
 * Stateless RxJava Function, shared as one instance, that converts each NewsClassifyData through
 * the static MuYingIndexActivity.toTipsData and emits the result downstream.
 */
package com.lantadex.huiyi.muying.ui;

import com.lantadex.huiyi.news.entity.NewsClassifyData;

import io.reactivex.functions.Function;

final class MuYingIndexNewsClassifyMapper implements Function {
    private static final MuYingIndexNewsClassifyMapper instance = new MuYingIndexNewsClassifyMapper();

    private MuYingIndexNewsClassifyMapper() {
    }

    public static Function create() {
        return instance;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        // No activity reference is needed because toTipsData is static.
        return MuYingIndexActivity.toTipsData((NewsClassifyData) obj);
    }
}
