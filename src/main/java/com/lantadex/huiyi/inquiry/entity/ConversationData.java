package com.lantadex.huiyi.inquiry.entity;

/**
 * One inquiry of the patient as listed for check-in: the doctor, the patient and the check-in
 * state (registerStatus 1 not yet checked in, 2 checked in).
 */
public class ConversationData {

    private long id;
    private String rcDoctId;
    private String doctName;
    private String doctProfe;
    private String doctPictureUrl;
    private String corpName;
    private String deptName;
    private String patientName;
    private long submitDate;
    private int registerStatus;
    private double rates;

    public long getId() {
        return id;
    }

    public String getRcDoctId() {
        return rcDoctId;
    }

    public String getDoctName() {
        return doctName;
    }

    public String getDoctProfe() {
        return doctProfe;
    }

    public String getDoctPictureUrl() {
        return doctPictureUrl;
    }

    public String getCorpName() {
        return corpName;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getPatientName() {
        return patientName;
    }

    public long getSubmitDate() {
        return submitDate;
    }

    public int getRegisterStatus() {
        return registerStatus;
    }

    public double getRates() {
        return rates;
    }
}
