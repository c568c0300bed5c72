package com.lantadex.huiyi.devices.ui.home.bean;

import java.util.List;

/**
 * The latest measurement of one device group (1 generic, 2 blood sugar, 3 weight, 4 blood
 * pressure, 6 temperature, 8 other, 9 urine, 10 ECG) with its readings and the time it was taken.
 */
public class LastDeviceInfo {

    private int groupId;
    private String time;
    private List<DataListBean> dataList;

    public int getGroupId() {
        return groupId;
    }

    public String getTime() {
        return time;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    /**
     * One reading, named by childName (e.g. "血糖"), with its value and unit.
     */
    public static class DataListBean {
        private String childName;
        private String value;
        private String unit;

        public String getChildName() {
            return childName;
        }

        public String getValue() {
            return value;
        }

        public String getUnit() {
            return unit;
        }
    }
}
