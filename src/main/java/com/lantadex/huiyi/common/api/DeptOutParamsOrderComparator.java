/*
 * Shared stateless Comparator that casts both arguments to DeptOutParamsData and returns
 * ApiService.compareDeptOutParamsAlt of them. Other types throw ClassCastException.
 * DeptOutParamsComparator uses compareDeptOutParams for the same element type.
 */
package com.lantadex.huiyi.common.api;

import com.lantadex.huiyi.hospital.entity.DepartmentSelectData;

import java.util.Comparator;

final class DeptOutParamsOrderComparator implements Comparator {

    private static final DeptOutParamsOrderComparator INSTANCE = new DeptOutParamsOrderComparator();

    private DeptOutParamsOrderComparator() {
    }

    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return ApiService.compareDeptOutParamsAlt((DepartmentSelectData.MultiDeptOutParamsData.DeptOutParamsData) lhs,
            (DepartmentSelectData.MultiDeptOutParamsData.DeptOutParamsData) rhs);
    }
}
