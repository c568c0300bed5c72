/*
 * Shared stateless Comparator that casts both arguments to ChildrenData and returns
 * ApiService.compareChildDeptAlt of them. Other types throw ClassCastException. Its counterpart
 * ChildrenDataComparator uses compareChildDept for the same element type.
 */
package com.lantadex.huiyi.common.api;

import com.lantadex.huiyi.hospital.entity.DepartmentSelectData;

import java.util.Comparator;

final class ChildrenDataOrderComparator implements Comparator {

    private static final ChildrenDataOrderComparator INSTANCE = new ChildrenDataOrderComparator();

    private ChildrenDataOrderComparator() {
    }

    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return ApiService.compareChildDeptAlt((DepartmentSelectData.MultiDeptOutParamsData.DeptOutParamsData.ChildrenData) lhs,
            (DepartmentSelectData.MultiDeptOutParamsData.DeptOutParamsData.ChildrenData) rhs);
    }
}
