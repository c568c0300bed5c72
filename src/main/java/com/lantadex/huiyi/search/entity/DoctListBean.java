/*
 * One doctor from the main search result. It holds the hospital and department the doctor belongs
 * to, plus their own code, name, label and picture, all as strings.
 */
package com.lantadex.huiyi.search.entity;

/**
 * One doctor of the main search result.
 */
public class DoctListBean {

    private String corpId;
    private String corpName;
    private String deptCode;
    private String deptName;
    private String doctCode;
    /**
     * name is the doctor's own name, while corpName and deptName name where they work.
     */
    private String name;
    private String label;
    private String logo;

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

    public String getDoctCode() {
        return doctCode;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public String getLogo() {
        return logo;
    }
}
