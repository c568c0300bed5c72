package com.lantadex.huiyi.mine.entity;

import java.util.List;

/**
 * A health record the user enters: the patient (by ID number, or the guardian's when the patient
 * has none) and the filled values, each with its group, name and unit. Sent as JSON to
 * saveHealthData.
 */
public class AddHealthData {

    private String patientName;
    private String idNo;
    private String guardIdNo;
    private List<ChildListBean> childList;

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setGuardIdNo(String guardIdNo) {
        this.guardIdNo = guardIdNo;
    }

    public void setChildList(List<ChildListBean> childList) {
        this.childList = childList;
    }

    /**
     * One filled value: its group (e.g. blood pressure), its name, unit and the value as typed.
     */
    public static class ChildListBean {
        private String groupName;
        private String childName;
        private String unit;
        private String dataStr;

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getChildName() {
            return childName;
        }

        public void setChildName(String childName) {
            this.childName = childName;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getDataStr() {
            return dataStr;
        }

        public void setDataStr(String dataStr) {
            this.dataStr = dataStr;
        }
    }
}
