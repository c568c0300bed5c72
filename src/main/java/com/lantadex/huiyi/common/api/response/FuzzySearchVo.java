/*
 * Result of a fuzzy search split into two lists of the same entry type, doctList and deptList,
 * each null until set and returned as stored.
 */
package com.lantadex.huiyi.common.api.response;

import com.lantadex.huiyi.search.entity.FuzzySearchSchVo;

import java.util.List;

public class FuzzySearchVo {

    private List<FuzzySearchSchVo> doctList;

    public List<FuzzySearchSchVo> getDoctList() {
        return doctList;
    }

    public void setDoctList(List<FuzzySearchSchVo> doctList) {
        this.doctList = doctList;
    }

    public List<FuzzySearchSchVo> getDeptList() {
        return deptList;
    }

    public void setDeptList(List<FuzzySearchSchVo> deptList) {
        this.deptList = deptList;
    }

    /**
     * Declared after its accessors; placement does not change behaviour.
     */
    private List<FuzzySearchSchVo> deptList;
}
