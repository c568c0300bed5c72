/*
 * Shared stateless RxJava Function that casts its input to BabyListData and returns
 * ApiService.buildBabyList of it. Input of any other type throws ClassCastException.
 */
package com.lantadex.huiyi.common.api;

import com.lantadex.huiyi.muying.entity.BabyListData;

import io.reactivex.functions.Function;

final class BabyListMapper implements Function {

    private static final BabyListMapper INSTANCE = new BabyListMapper();

    private BabyListMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return ApiService.buildBabyList((BabyListData) obj);
    }
}
