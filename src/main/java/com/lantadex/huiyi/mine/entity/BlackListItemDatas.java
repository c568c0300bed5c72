/*
 * Models one entry in a multi-type blacklist list for the BaseRecyclerViewAdapterHelper library.
 * getItemType returns the stored type, meant to be one of HEAD, ITEM, SUBITEM, FOOT or Divider (0
 * to 4), which a multi-type adapter uses to choose a layout. An entry can hold child entries of
 * its own type, so the data can form a tree. One constructor builds a container of children, and
 * the other builds a header-style entry with a flag, header id, count and patient name. Because it
 * is Serializable, its strings and child list are serialized along with it.
 */
package com.lantadex.huiyi.mine.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class BlackListItemDatas implements MultiItemEntity, Serializable {
    /**
     * These view type codes must stay distinct so a multi-type adapter can tell the entries apart.
     */
    public static final int HEAD = 0;
    public static final int ITEM = 1;
    public static final int SUBITEM = 2;
    public static final int FOOT = 3;
    public static final int Divider = 4;

    /**
     * The container constructor leaves this at -1, and the header constructor overwrites it.
     */
    private long headerId = -1;
    public String header;
    /**
     * Starts true for every new entry, and only setFode changes it.
     */
    private boolean isFode = true;
    private boolean blackFlag;
    private int count;
    private int itemType;
    private List<BlackListItemDatas> blackListItemDatases;

    /**
     * Builds a container entry. Only the type and child list are set, leaving blackFlag false,
     * count 0, header null and headerId -1.
     */
    public BlackListItemDatas(int itemType,List<BlackListItemDatas> blackListItemDatases) {
        this.itemType = itemType;
        this.blackListItemDatases = blackListItemDatases;
    }

    public BlackListItemDatas(int itemType, boolean blackFlag, long headerId, String header, int count, String patientName) {
        this.blackFlag = blackFlag;
        this.count = count;
        this.itemType = itemType;
        this.headerId = headerId;
        this.header = header;
        this.patientName = patientName;
    }

    /**
     * These fields are declared after the constructors, but field initialization still finishes
     * before any constructor body runs, so the patientName set by the second constructor is kept.
     * The rest have no setter and stay null or 0 for entries built here.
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
     * Lets a caller change the view type after construction, for example from ITEM (1) to SUBITEM
     * (2).
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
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

    public boolean isFode() {
        return isFode;
    }

    public void setFode(boolean fode) {
        isFode = fode;
    }

    /**
     * Returns the stored reference. It is null for entries made by the second constructor.
     */
    public List<BlackListItemDatas> getBlackListItemDatases() {
        return blackListItemDatases;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
