package com.lantadex.huiyi.home.entity;

import java.util.List;

/**
 * Hospital home page: the hospital's own data, its banners, its function groups and its leaf
 * hospitals. The notice id and title come from a second request and are set afterwards.
 */
public class HospitalDataNew {

    private String name;
    private String address;
    private String corpPhone;
    private String corpInfo;
    private List<String> tags;
    private String noticeId;
    private String noticeTitle;
    private List<Banner> banners;
    private List<FunctionsBean> functions;
    private List<LeafHospitalData> leafList;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getCorpPhone() {
        return corpPhone;
    }

    public String getCorpInfo() {
        return corpInfo;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    public List<FunctionsBean> getFunctions() {
        return functions;
    }

    public List<LeafHospitalData> getLeafList() {
        return leafList;
    }

    /**
     * One titled group of hospital functions.
     */
    public static class FunctionsBean {
        private String typeName;
        private List<HospitalFunctionData> list;

        public String getTypeName() {
            return typeName;
        }

        public List<HospitalFunctionData> getList() {
            return list;
        }
    }
}
