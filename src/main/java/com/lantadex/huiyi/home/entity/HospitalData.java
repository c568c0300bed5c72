/*
 * Hospital profile record holding contact details, tags, banners, a notice, child entries and
 * function entries. The notice title, notice id and function list can be replaced through setters.
 * All other fields have getters only, so they keep their defaults unless filled from outside.
 */
package com.lantadex.huiyi.home.entity;

import java.util.List;

public class HospitalData {
    private String logo;
    private String corpPhone;
    private String address;
    private String name;
    private List<String> tags;
    private int parentCorpId;
    private String corpInfo;
    private List<Banner> banners;//banner
    private String noticeTitle;
    private String noticeId;
    /**
     * Child entries, returned as the stored list reference.
     */
    private List<LeafHospitalData> leafList;
    private int type;
    /**
     * Spelled "funcions", as in the accessors getFuncions and setFuncions.
     */
    private List<HospitalFunctionData> funcions;

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public void setFuncions(List<HospitalFunctionData> funcions) {
        this.funcions = funcions;
    }

    public int getParentCorpId() {
        return parentCorpId;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    public List<LeafHospitalData> getLeafList() {
        return leafList;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<HospitalFunctionData> getFuncions() {
        return funcions;
    }

    public String getLogo() {
        return logo;
    }

    public String getCorpPhone() {
        return corpPhone;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getCorpInfo() {
        return corpInfo;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public int getType() {
        return type;
    }
}
