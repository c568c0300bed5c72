/*
 * Represents one row or section header of a blacklist list as a SectionEntity, the sectioned-list
 * entity of the BaseRecyclerViewAdapterHelper library. The single constructor passes isHeader and
 * header to SectionEntity and stores the flag, header id, count and patient name. Afterwards only
 * the flag, header id and count can change, through their setters.
 */
package com.lantadex.huiyi.mine.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * Extends the raw SectionEntity type, so no item type parameter is bound.
 */
public class BlackListItemData extends SectionEntity {
    private  boolean blackFlag;
    private int count;
    /**
     * The -1 initializer is always overwritten, because the only constructor assigns headerId.
     */
    private long headerId = -1;

    /**
     * Except for patientName, the fields from here down have getters but no setters, and the
     * constructor does not assign them. Any instance it builds holds null or 0 in them.
     */
    private int complainStatus;
    private String idNo;
    private String medAmPm;
    private String medDate;
    private String deptName;
    private String deptCode;
    private String corpCode;
    private String endTime;
    private String startTime;
    private int id;
    private String corpName;
    private String doctName;
    private String doctCode;
    private String patientName;

    /**
     * isHeader and header go to SectionEntity and the other arguments are copied into fields.
     * patientName is the only detail field filled here.
     */
    public BlackListItemData(boolean blackFlag, long headerId, boolean isHeader, String header, int count, String patientName) {
        super(isHeader, header);
        this.blackFlag = blackFlag;
        this.headerId = headerId;
        this.count = count;
        this.patientName = patientName;
    }

    public String getCorpName() {
        return corpName;
    }

    public String getDoctCode() {
        return doctCode;
    }

    public String getDoctName() {
        return doctName;
    }

    public boolean isBlackFlag() {
        return blackFlag;
    }

    public void setBlackFlag(boolean blackFlag) {
        this.blackFlag = blackFlag;
    }

    public void setHeaderId(long headerId) {
        this.headerId = headerId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getHeaderId() {
        return headerId;
    }

    public int getCount() {
        return count;
    }

    public int getComplainStatus() {
        return complainStatus;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getMedDate() {
        return medDate;
    }

    public String getMedAmPm() {
        return medAmPm;
    }

    public int getId() {
        return id;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public String getCorpCode() {
        return corpCode;
    }
}
