/*
 * Shared stateless Comparator that casts both arguments to DeptOutParamsData and returns
 * ApiService.compareDeptOutParams of them. Other types throw ClassCastException.
 * DeptOutParamsOrderComparator uses compareDeptOutParamsAlt instead.
 */
package com.lantadex.huiyi.common.api;

import com.lantadex.huiyi.hospital.entity.DepartmentSelectData;

import java.util.Comparator;

final class DeptOutParamsComparator implements Comparator {

    private static final DeptOutParamsComparator INSTANCE = new DeptOutParamsComparator();

    private DeptOutParamsComparator() {
    }

    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return ApiService.compareDeptOutParams((DepartmentSelectData.MultiDeptOutParamsData.DeptOutParamsData) lhs,
            (DepartmentSelectData.MultiDeptOutParamsData.DeptOutParamsData) rhs);
    }
}
