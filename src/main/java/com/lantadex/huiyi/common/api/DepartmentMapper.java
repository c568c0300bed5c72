/*
 * Shared stateless RxJava Function that casts its input to DepartmentSelectData and returns
 * ApiService.buildDepartSelectAlt of it. DepartmentSelectMapper does the same through
 * buildDepartSelect.
 */
package com.lantadex.huiyi.common.api;

import com.lantadex.huiyi.hospital.entity.DepartmentSelectData;

import io.reactivex.functions.Function;

final class DepartmentMapper implements Function {

    private static final DepartmentMapper INSTANCE = new DepartmentMapper();

    private DepartmentMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return ApiService.buildDepartSelectAlt((DepartmentSelectData) obj);
    }
}
