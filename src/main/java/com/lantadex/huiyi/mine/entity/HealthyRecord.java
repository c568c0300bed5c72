package com.lantadex.huiyi.mine.entity;

import java.util.List;

/**
 * One health record (report): its name, the patient, when and where it came from (sourceType "0"
 * is entered by the user), and its values grouped by measurement.
 */
public class HealthyRecord {

    private long id;
    private String reportName;
    private String name;
    private String date;
    private String icpCode;
    private String sourceType;
    private List<GroupListBean> groupList;

    public long getId() {
        return id;
    }

    public String getReportName() {
        return reportName;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getIcpCode() {
        return icpCode;
    }

    public String getSourceType() {
        return sourceType;
    }

    public List<GroupListBean> getGroupList() {
        return groupList;
    }

    /**
     * One measurement group (e.g. blood pressure) and its values.
     */
    public static class GroupListBean {
        private String groupName;
        private List<ChildListBean> childList;

        public String getGroupName() {
            return groupName;
        }

        public List<ChildListBean> getChildList() {
            return childList;
        }

        /**
         * One value: its name, the value as text and its unit.
         */
        public static class ChildListBean {
            private String childName;
            private String dataStr;
            private String unit;

            public String getChildName() {
                return childName;
            }

            public String getDataStr() {
                return dataStr;
            }

            public String getUnit() {
                return unit;
            }
        }
    }
}
