/*
 * Holds one parent name together with a list of child organisation entries, each a mutable bean of
 * listing, location and registration settings. Neither class has logic: every field is only
 * written and read through its paired setter and getter, with no validation or derived value.
 * Fields a setter has not assigned keep their Java defaults, so object and list fields stay null,
 * int fields 0 and boolean fields false, and readers must allow for that.
 */
package com.lantadex.huiyi.home.entity;

import java.util.List;

public class HospitalLeafData {

    /**
     * Label stored beside the list; nothing in this class links it to the parentCorpId values of
     * the entries.
     */
    private String parentName;

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    /**
     * Stays null until setLeafList is called, so callers must check for null before iterating.
     */
    private List<LeafListBean> leafList;

    public List<LeafListBean> getLeafList() {
        return leafList;
    }

    public void setLeafList(List<LeafListBean> leafList) {
        this.leafList = leafList;
    }

    /**
     * Static nested class, so an entry can be created without an enclosing HospitalLeafData
     * instance.
     */
    public static class LeafListBean {

        private String name;
        private String area;
        private String address;
        /**
         * Coordinates are kept as strings; any numeric use must parse them first, and parsing
         * fails on null or empty values.
         */
        private String lng;
        private String lat;
        private String weichatPublicAccount;
        /**
         * An unassigned int reads as 0, so a genuine 0 cannot be told apart from a value that was
         * never set.
         */
        private int corpId;
        private int type;
        private int alipayVersion;

        /**
         * These accessors sit among the field declarations; Java does not care about member order,
         * so moving them changes nothing.
         */
        public int getAlipayVersion() {
            return alipayVersion;
        }
        public void setAlipayVersion(int alipayVersion) {
            this.alipayVersion = alipayVersion;
        }
        private int parentCorpId;
        private String abbreviationName;
        private int needPassword;
        private int scheduleRule;
        private int appointMode;
        /**
         * Its accessors are named isIsStar and setIsStar, so bean-style tools that infer property
         * names from accessors see a property called isStar; renaming the methods renames that
         * property.
         */
        private boolean isStar;
        /**
         * Read through isHasLeaf, following the same accessor-naming pattern as isStar.
         */
        private boolean hasLeaf;
        private List<String> funcTagList;
        /**
         * The wildcard element type means callers can read entries only as Object and cannot add
         * typed elements.
         */
        private List<?> registerList;
        /**
         * The registration begin and end times are kept as plain strings; neither their format nor
         * begin coming before end is checked.
         */
        private String registerAMBegin;
        private String registerAMEnd;
        private String registerPMBegin;
        private String registerPMEnd;
        private int appointDays;

        private String corpTags;
        /**
         * Stored as a String here, while NewHomeItem keeps online as an int, so copying between
         * the two needs a conversion.
         */
        private String online;

        public int getCorpId() {
            return corpId;
        }

        public void setCorpId(int corpId) {
            this.corpId = corpId;
        }
        public int getType() {
            return type;
        }
        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCorpTags() {
            return corpTags;
        }

        public void setCorpTags(String corpTags) {
            this.corpTags = corpTags;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAbbreviationName() {
            return abbreviationName;
        }

        public void setAbbreviationName(String abbreviationName) {
            this.abbreviationName = abbreviationName;
        }

        public int getNeedPassword() {
            return needPassword;
        }

        public void setNeedPassword(int needPassword) {
            this.needPassword = needPassword;
        }

        public int getScheduleRule() {
            return scheduleRule;
        }

        public void setScheduleRule(int scheduleRule) {
            this.scheduleRule = scheduleRule;
        }

        public int getParentCorpId() {
            return parentCorpId;
        }

        public void setParentCorpId(int parentCorpId) {
            this.parentCorpId = parentCorpId;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getWeichatPublicAccount() {
            return weichatPublicAccount;
        }

        public void setWeichatPublicAccount(String weichatPublicAccount) {
            this.weichatPublicAccount = weichatPublicAccount;
        }

        public int getAppointMode() {
            return appointMode;
        }

        public void setAppointMode(int appointMode) {
            this.appointMode = appointMode;
        }

        public boolean isHasLeaf() {
            return hasLeaf;
        }

        public void setHasLeaf(boolean hasLeaf) {
            this.hasLeaf = hasLeaf;
        }

        public boolean isIsStar() {
            return isStar;
        }

        public void setIsStar(boolean isStar) {
            this.isStar = isStar;
        }

        public String getRegisterAMBegin() {
            return registerAMBegin;
        }

        public void setRegisterAMBegin(String registerAMBegin) {
            this.registerAMBegin = registerAMBegin;
        }

        public String getRegisterAMEnd() {
            return registerAMEnd;
        }

        public void setRegisterAMEnd(String registerAMEnd) {
            this.registerAMEnd = registerAMEnd;
        }

        public String getRegisterPMBegin() {
            return registerPMBegin;
        }

        public void setRegisterPMBegin(String registerPMBegin) {
            this.registerPMBegin = registerPMBegin;
        }

        public int getAppointDays() {
            return appointDays;
        }

        public void setAppointDays(int appointDays) {
            this.appointDays = appointDays;
        }

        public String getRegisterPMEnd() {
            return registerPMEnd;
        }

        public void setRegisterPMEnd(String registerPMEnd) {
            this.registerPMEnd = registerPMEnd;
        }

        /**
         * Returns the stored list itself, so changes made through the returned list also change
         * this bean.
         */
        public List<?> getRegisterList() {
            return registerList;
        }

        public void setRegisterList(List<?> registerList) {
            this.registerList = registerList;
        }

        public List<String> getFuncTagList() {
            return funcTagList;
        }

        public void setFuncTagList(List<String> funcTagList) {
            this.funcTagList = funcTagList;
        }

        public String getOnline() {
            return online;
        }

        public void setOnline(String online) {
            this.online = online;
        }
    }
}
