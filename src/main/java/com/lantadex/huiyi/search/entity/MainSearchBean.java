/*
 * Data holder for main-screen search results: three lists of DoctListBean, CorpListBean and
 * DeptListBean items, each stored and returned by reference through plain getters and setters.
 */
package com.lantadex.huiyi.search.entity;

import java.util.List;

//主界面检索 3个列表

public class MainSearchBean {

    private List<DoctListBean> doctList;    //专家列表
    private List<CorpListBean> corpList;      //医院列表
    private List<DeptListBean> deptList;    //科室列表


    /**
     * Returns null until the setter or a deserializer fills it, since the field has no initial
     * value.
     */
    public List<DoctListBean> getDoctList() {
        return doctList;
    }

    public void setDoctList(List<DoctListBean> doctList) {
        this.doctList = doctList;
    }

    public List<CorpListBean> getCorpList() {
        return corpList;
    }

    public void setCorpList(List<CorpListBean> corpList) {
        this.corpList = corpList;
    }

    public List<DeptListBean> getDeptList() {
        return deptList;
    }

    public void setDeptList(List<DeptListBean> deptList) {
        this.deptList = deptList;
    }
}
