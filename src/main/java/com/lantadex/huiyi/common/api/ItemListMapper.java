/*
 * Shared stateless RxJava Function that casts its input to a raw List and returns
 * ApiService.buildBlackItems of it. Non-List input throws ClassCastException.
 */
package com.lantadex.huiyi.common.api;

import java.util.List;

import io.reactivex.functions.Function;

final class ItemListMapper implements Function {

    private static final ItemListMapper INSTANCE = new ItemListMapper();

    private ItemListMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return ApiService.buildBlackItems((List) obj);
    }
}
