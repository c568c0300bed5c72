package com.lantadex.huiyi.im.common.entity;

/**
 * The patient's inquiry card sent at the start of a consultation (as JSON in
 * MyInquiryInfoMessage).
 */
public class MyInquiryInfo {

    private String name;
    private String gender;
    private String age;
    private String illnessDesc;
    private String inquiryStatus;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getIllnessDesc() {
        return illnessDesc;
    }

    public void setIllnessDesc(String illnessDesc) {
        this.illnessDesc = illnessDesc;
    }

    public String getInquiryStatus() {
        return inquiryStatus;
    }

    public void setInquiryStatus(String inquiryStatus) {
        this.inquiryStatus = inquiryStatus;
    }
}
