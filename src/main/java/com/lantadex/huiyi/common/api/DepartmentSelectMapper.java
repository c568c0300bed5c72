/*
 * Shared stateless RxJava Function that casts its input to DepartmentSelectData and returns
 * ApiService.buildDepartSelect of it. DepartmentMapper uses buildDepartSelectAlt for the same
 * input type.
 */
package com.lantadex.huiyi.common.api;

import com.lantadex.huiyi.hospital.entity.DepartmentSelectData;

import io.reactivex.functions.Function;

final class DepartmentSelectMapper implements Function {

    private static final DepartmentSelectMapper INSTANCE = new DepartmentSelectMapper();

    private DepartmentSelectMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return ApiService.buildDepartSelect((DepartmentSelectData) obj);
    }
}
