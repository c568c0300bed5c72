/*
 * Shared stateless RxJava Function that casts its input to a raw List and returns
 * ApiService.groupReportByMonthOld of it. Non-List input throws ClassCastException.
 */
package com.lantadex.huiyi.common.api;

import java.util.List;

import io.reactivex.functions.Function;

final class ListSummaryMapper implements Function {

    private static final ListSummaryMapper INSTANCE = new ListSummaryMapper();

    private ListSummaryMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return ApiService.groupReportByMonthOld((List) obj);
    }
}
