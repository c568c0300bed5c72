/*
 * One department from the main search result, together with the id and name of its hospital, all
 * as strings.
 */
package com.lantadex.huiyi.search.entity;

/**
 * One department of the main search result.
 */
public class DeptListBean {

    private String corpId;
    private String corpName;
    private String deptCode;
    private String deptName;

    public String getCorpId() {
        return corpId;
    }

    public String getCorpName() {
        return corpName;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public String getDeptName() {
        return deptName;
    }
}
