/*
 * Holds the detail record of one imaging check report and serves it as a header entity for the
 * multi-type adapter. It has no setters and no constructor with arguments, so its private fields
 * can only be filled by code that writes them directly. Each getter returns its field unchanged,
 * so an unfilled String comes back as null and an unfilled number comes back as 0. The only logic
 * it adds is a fixed item type and an id taken from its own field.
 */
package com.lantadex.huiyi.mine.entity;

import com.crazysunj.multitypeadapter.entity.DefaultMultiHeaderEntity;

public class ReportDetailImageData extends DefaultMultiHeaderEntity {

    private long id;
    private int corpId;
    private String corpName;
    /**
     * The timestamps and dates are raw longs and are not converted here. An unset one reads as 0,
     * which callers need to handle themselves.
     */
    private long gmtCreate;
    private long gmtModify;
    private int unionId;
    private long reportDate;
    private long patientId;
    private long inspecDate;
    private long checkDate;
    private long auditDate;
    private String idNo;
    private String guarderIdNo;
    private String wardBed;
    private String wardName;
    private String patientNo;
    private String diagnosis;
    private String checkNo;
    private String checkResult;
    private String checkDesc;
    private String checkStatus;
    private String checkItem;
    private String auditDoctName;
    private String inspecDoctCode;
    private String inspecDoctName;
    private String inspecDeptName;
    private int userId;
    private String suggestion;
    private String patientAge;
    private String patientSex;
    private String patientName;

    /**
     * Every instance reports item type 1 whatever its fields hold. The adapter therefore puts all
     * of them under the same view type.
     */
    @Override
    public int getItemType() {
        return 1;
    }



    /**
     * Overrides the base entity's id with this record's own id field. The adapter sees the
     * report's id, not any value kept by the parent.
     */
    @Override
    public long getId() {
        return id;
    }

    public int getCorpId() {
        return corpId;
    }

    public int getUnionId() {
        return unionId;
    }

    public int getUserId() {
        return userId;
    }

    public long getReportDate() {
        return reportDate;
    }

    public long getPatientId() {
        return patientId;
    }

    public long getInspecDate() {
        return inspecDate;
    }

    public long getCheckDate() {
        return checkDate;
    }

    public long getAuditDate() {
        return auditDate;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public String getCorpName() {
        return corpName;
    }

    public String getGuarderIdNo() {
        return guarderIdNo;
    }

    public String getWardBed() {
        return wardBed;
    }

    public String getWardName() {
        return wardName;
    }

    public String getPatientNo() {
        return patientNo;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public String getCheckResult() {
        return checkResult;
    }

    public String getCheckDesc() {
        return checkDesc;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public String getCheckItem() {
        return checkItem;
    }

    public String getAuditDoctName() {
        return auditDoctName;
    }

    public String getInspecDoctCode() {
        return inspecDoctCode;
    }

    public String getInspecDoctName() {
        return inspecDoctName;
    }

    public String getInspecDeptName() {
        return inspecDeptName;
    }



    public String getPatientAge() {
        return patientAge;
    }

    public String getCheckNo() {
        return checkNo;
    }



    public String getPatientSex() {
        return patientSex;
    }

    public String getPatientName() {
        return patientName;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public long getGmtModify() {
        return gmtModify;
    }
}
