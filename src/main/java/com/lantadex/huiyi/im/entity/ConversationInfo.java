package com.lantadex.huiyi.im.entity;

/**
 * Detail of one online inquiry: the doctor, the patient, the illness as described, and its state.
 * conversationStatus is 1 chatting, 2 end requested, 3 ended; isVisit 1 means the patient has
 * already seen a doctor for it.
 */
public class ConversationInfo {

    private String corpId;
    private String deptCode;
    private String doctCode;
    private String doctName;
    private long patientId;
    private String patientName;
    private String patientAge;
    private String patientSex;
    private String illnessDesc;
    private String illnessImg;
    private int isVisit;
    private int inquiryType;
    private int hasPlan;
    private long submitDate;
    private int conversationStatus;
    private int graphicStatus;

    public String getCorpId() {
        return corpId;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public String getDoctCode() {
        return doctCode;
    }

    public String getDoctName() {
        return doctName;
    }

    public long getPatientId() {
        return patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public String getPatientSex() {
        return patientSex;
    }

    public String getIllnessDesc() {
        return illnessDesc;
    }

    public String getIllnessImg() {
        return illnessImg;
    }

    public int getIsVisit() {
        return isVisit;
    }

    public int getInquiryType() {
        return inquiryType;
    }

    public int getHasPlan() {
        return hasPlan;
    }

    public long getSubmitDate() {
        return submitDate;
    }

    public int getConversationStatus() {
        return conversationStatus;
    }

    public int getGraphicStatus() {
        return graphicStatus;
    }
}
