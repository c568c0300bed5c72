/*
 * Stateless singleton RxJava Function that casts its input to List and returns
 * ApiService.convertWindowList of it; a non-List input throws ClassCastException.
 */
package com.lantadex.huiyi.common.api;

import java.util.List;

import io.reactivex.functions.Function;

final class WindowListMapper implements Function {
    private static final WindowListMapper INSTANCE = new WindowListMapper();

    private WindowListMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) throws Exception {
        return ApiService.convertWindowList((List) obj);
    }
}
