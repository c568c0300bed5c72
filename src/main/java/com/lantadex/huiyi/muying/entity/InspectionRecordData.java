package com.lantadex.huiyi.muying.entity;

/**
 * One report of a pregnant patient: type 1 lab test, 2 imaging; reportNo identifies it for the
 * report detail page.
 */
public class InspectionRecordData {

    private int type;
    private String name;
    private long reportDate;
    private String patientName;
    private int corpId;
    private String reportNo;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public long getReportDate() {
        return reportDate;
    }

    public String getPatientName() {
        return patientName;
    }

    public int getCorpId() {
        return corpId;
    }

    public String getReportNo() {
        return reportNo;
    }
}
