/*
 * Flat record from the older endpoint, with no nested page or action flags. Server values have
 * only getters, while doctorType, date, recordType and recordTypeColor have setters and stay null
 * or 0 until the client sets them.
 */
package com.lantadex.huiyi.mine.entity;

/**
 * One appointment record (older endpoint). doctorType, date, recordType and recordTypeColor are
 * display values worked out on the client from the raw fields.
 */
public class RecordItemData {

    private long id;
    private int corpId;
    private String corpName;
    private String deptName;
    private String doctName;
    private String patientName;
    private int type;
    private int regMode;
    private int status;
    /**
     * Unlike the newer record, this one has no setter, so the status text is shown exactly as
     * received.
     */
    private String statusDes;
    private int benefitRegAmount;
    private long medBegTime;
    private int medAmPm;
    private String doctorType;
    private String date;
    /**
     * This label is a string held here next to its int colour, and the newer record keeps only the
     * colour.
     */
    private String recordType;
    /**
     * Stays 0 until setRecordTypeColor is called.
     */
    private int recordTypeColor;

    public long getId() {
        return id;
    }

    public int getCorpId() {
        return corpId;
    }

    public String getCorpName() {
        return corpName;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDoctName() {
        return doctName;
    }

    public String getPatientName() {
        return patientName;
    }

    public int getType() {
        return type;
    }

    public int getRegMode() {
        return regMode;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusDes() {
        return statusDes;
    }

    public int getBenefitRegAmount() {
        return benefitRegAmount;
    }

    public long getMedBegTime() {
        return medBegTime;
    }

    public int getMedAmPm() {
        return medAmPm;
    }

    public String getDoctorType() {
        return doctorType;
    }

    public void setDoctorType(String doctorType) {
        this.doctorType = doctorType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRecordType() {
        return recordType;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public int getRecordTypeColor() {
        return recordTypeColor;
    }

    public void setRecordTypeColor(int recordTypeColor) {
        this.recordTypeColor = recordTypeColor;
    }
}
