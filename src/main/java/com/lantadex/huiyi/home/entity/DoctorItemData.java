/*
 * Doctor record with read-only getters. No constructor or setter here assigns the fields, so they
 * keep their defaults (null, or 0 for corpId) unless filled from outside, for example by
 * reflection.
 */
package com.lantadex.huiyi.home.entity;

public class DoctorItemData {
    private String doctLogo;
    private String deptCode;
    private String deptName;
    private String doctCode;
    private String name;
    private int corpId;

    public String getDoctLogo() {
        return doctLogo;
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

    public int getCorpId() {
        return corpId;
    }
}
