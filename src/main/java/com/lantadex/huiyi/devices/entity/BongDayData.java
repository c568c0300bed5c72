/*
 * Holds one user's band day data: icpcode, MAC address, identity number, name, the latest day data
 * time and a list of BongDaySum entries. The constructor sets all fields together, and plain
 * accessors read and change them afterwards.
 */
package com.lantadex.huiyi.devices.entity;

import java.util.List;

public class BongDayData {
    String icpcode;
    String macAddr; //mac地址
    String idNo; //身份证号
    String name; //用户姓名
    long lastDayDataUpdateTime; //当前时间之前最新天数据时间
    List<BongDaySum> sums;

    public BongDayData(String icpcode, String macAddr, String idNo, String name, long lastDayDataUpdateTime, List<BongDaySum> sums) {
        this.icpcode = icpcode;
        this.macAddr = macAddr;
        this.idNo = idNo;
        this.name = name;
        this.lastDayDataUpdateTime = lastDayDataUpdateTime;
        // The list reference is stored as passed, so later changes the caller makes to that list
        // show up here.
        this.sums = sums;
    }

    /**
     * Accessor names differ from the fields: getLastUpdateTime and setLastUpdateTime use
     * lastDayDataUpdateTime, and getMac and setMac use macAddr.
     */
    public long getLastUpdateTime() {
        return lastDayDataUpdateTime;
    }

    public void setLastUpdateTime(long lastDayDataUpdateTime) {
        this.lastDayDataUpdateTime = lastDayDataUpdateTime;
    }

    public String getMac() {
        return macAddr;
    }

    public void setMac(String macAddr) {
        this.macAddr = macAddr;
    }

    public String getIcpcode() {
        return icpcode;
    }

    public void setIcpcode(String icpcode) {
        this.icpcode = icpcode;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<BongDaySum> getSums() {
        return sums;
    }

    public void setSums(List<BongDaySum> sums) {
        this.sums = sums;
    }
}
