/*
 * Shared stateless Comparator that casts both arguments to ChildrenData and leaves the ordering to
 * ApiService.compareChildDept. Any other argument type throws ClassCastException.
 * ChildrenDataOrderComparator delegates to compareChildDeptAlt instead.
 */
package com.lantadex.huiyi.common.api;

import com.lantadex.huiyi.hospital.entity.DepartmentSelectData;

import java.util.Comparator;

final class ChildrenDataComparator implements Comparator {

    private static final ChildrenDataComparator INSTANCE = new ChildrenDataComparator();

    private ChildrenDataComparator() {
    }

    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return ApiService.compareChildDept((DepartmentSelectData.MultiDeptOutParamsData.DeptOutParamsData.ChildrenData) lhs,
            (DepartmentSelectData.MultiDeptOutParamsData.DeptOutParamsData.ChildrenData) rhs);
    }
}
