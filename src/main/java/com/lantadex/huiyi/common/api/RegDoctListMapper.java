/*
 * RxJava Function that keeps two strings fixed when create is called. It passes them in that
 * order, with the incoming List, to ApiService.applyDistanceFirst. Each create call makes a new
 * instance, and the input must be a List.
 */
package com.lantadex.huiyi.common.api;

import java.util.List;

import io.reactivex.functions.Function;

final class RegDoctListMapper implements Function {

    private final String first;
    private final String second;

    private RegDoctListMapper(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public static Function create(String first, String second) {
        return new RegDoctListMapper(first, second);
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return ApiService.applyDistanceFirst(first, second, (List) obj);
    }
}
