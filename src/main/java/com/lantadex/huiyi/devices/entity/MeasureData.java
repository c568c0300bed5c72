/*
 * Holds one named measurement as strings, a value and an optional average, plus an int status.
 * WeightResultAdapter reads its childName and value.
 */
package com.lantadex.huiyi.devices.entity;

public class MeasureData {
    String value;
    String average;
    String childName;
    /**
     * Plain int code; nothing in this class gives meaning to its values.
     */
    int childStatus;

    /**
     * Three constructors fill more and more fields. Fields a constructor skips keep their
     * defaults, so average stays null and childStatus stays 0 unless set later.
     */
    public MeasureData(String value,String childName){
        this.value = value;
        this.childName = childName;
    }

    public MeasureData(String value,String childName,String average){
        this.value = value;
        this.childName = childName;
        this.average = average;
    }

    public MeasureData(String value,String childName,String average,int childStatus){
        this.value = value;
        this.childName = childName;
        this.average = average;
        this.childStatus = childStatus;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public String getAverage() {
        return average;
    }

    public void setAverage(String average) {
        this.average = average;
    }

    public int getChildStatus() {
        return childStatus;
    }

    public void setChildStatus(int childStatus) {
        this.childStatus = childStatus;
    }
}
