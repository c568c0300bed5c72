/*
 * Stateless singleton RxJava Function that casts its input to List and returns
 * ApiService.groupReportByMonthOld of it; any other input type fails with ClassCastException.
 */
package com.lantadex.huiyi.common.api;

import java.util.List;

import io.reactivex.functions.Function;

final class ReportByMonthListMapper implements Function {
    private static final ReportByMonthListMapper INSTANCE = new ReportByMonthListMapper();

    private ReportByMonthListMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) throws Exception {
        return ApiService.groupReportByMonthOld((List) obj);
    }
}
