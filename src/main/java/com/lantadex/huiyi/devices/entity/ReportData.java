/*
 * Gathers one user's report fields, including a list of MeasureData entries. The constructor sets
 * every field, and the class offers no getters.
 */
package com.lantadex.huiyi.devices.entity;

import java.util.List;

public class ReportData {
    String addr;
    List<MeasureData> dataList;
    int groupName;
    String icpcode;
    String idNo;
    String name;
    String remarks;
    String slice;
    String status;
    String tags;
    String unionId;
    String OSType;

    public ReportData(String addr, List<MeasureData> dataList, int groupName, String icpcode, String idNo, String name, String remarks, String slice, String status, String tags, String unionId, String osType) {
        this.addr = addr;
        this.dataList = dataList;
        this.groupName = groupName;
        this.icpcode = icpcode;
        this.idNo = idNo;
        this.name = name;
        this.remarks = remarks;
        this.slice = slice;
        this.status = status;
        this.tags = tags;
        this.unionId = unionId;
        // The parameter is named osType, so the field OSType is assigned without this., since the
        // two names differ in case.
        OSType = osType;
    }
}
