/*
 * Plain mutable record of an int corp id, a department code, a doctor code and an int fee, with
 * getters and setters and no validation, so unset ints read as 0 and unset strings as null.
 */
package com.lantadex.huiyi.inquiry.entity;

public class InquiryFee {

    private int corpId;
    private String deptCode;
    private int inquiryFee;
    private String doctCode;

    public int getCorpId() {
        return corpId;
    }

    public void setCorpId(int corpId) {
        this.corpId = corpId;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public int getInquiryFee() {
        return inquiryFee;
    }

    public void setInquiryFee(int inquiryFee) {
        this.inquiryFee = inquiryFee;
    }

    public String getDoctCode() {
        return doctCode;
    }

    public void setDoctCode(String doctCode) {
        this.doctCode = doctCode;
    }
}
