package com.lantadex.huiyi.search.entity;

/**
 * One doctor or department found by a fuzzy search: its picture, name, label and hospital, and the
 * codes that open its page.
 */
public class FuzzySearchSchVo {

    private String corpId;
    private String corpName;
    private String deptCode;
    private String doctCode;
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
