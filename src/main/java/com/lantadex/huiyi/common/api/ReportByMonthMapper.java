/*
 * Stateless singleton RxJava Function that casts its input to ReportData and returns
 * ApiService.groupReportByMonth of it; any other input type fails with ClassCastException.
 */
package com.lantadex.huiyi.common.api;

import com.lantadex.huiyi.mine.entity.ReportData;

import io.reactivex.functions.Function;

final class ReportByMonthMapper implements Function {
    private static final ReportByMonthMapper INSTANCE = new ReportByMonthMapper();

    private ReportByMonthMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) throws Exception {
        return ApiService.groupReportByMonth((ReportData) obj);
    }
}
