/*
 * Shared stateless RxJava Function that casts its input to a raw List and returns
 * ApiService.convertWindowList of it. Non-List input throws ClassCastException.
 */
package com.lantadex.huiyi.common.api;

import java.util.List;

import io.reactivex.functions.Function;

final class ListMapper implements Function {

    private static final ListMapper INSTANCE = new ListMapper();

    private ListMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return ApiService.convertWindowList((List) obj);
    }
}
