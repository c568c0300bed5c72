/*
 * Serializable holder for the fields NormalReportPDFCreator prints: title, patient details,
 * duration, average heart rate, report time and the raw ECG samples. The creator leaves out a name
 * or sex that is empty and an age, duration or heart rate that is negative.
 */
package com.torvolio.pdf.normal;

import java.io.Serializable;
import java.util.List;

public class NormalReportPDFData  implements Serializable {

    private String title;
    private String name;
    private String sex;
    private int age;
    private int duration;
    private int avebpm;
    /**
     * Raw samples; the creator keeps every fourth one, and the list is stored exactly as passed
     * in.
     */
    private List<Float> ecgdata;
    private String reportTime;

    /**
     * Leaves all numbers at 0, which the creator prints as "0岁" or "0秒", and leaves the strings
     * and the sample list null.
     */
    public NormalReportPDFData() {
    }

    public NormalReportPDFData(String title, String name, String sex, int age, int duration, int avebpm, List<Float> ecgdata, String reportTime) {
        this.title = title;
        this.name = name;
        this.sex = sex;
        this.age = age;
        this.duration = duration;
        this.avebpm = avebpm;
        this.ecgdata = ecgdata;
        this.reportTime = reportTime;
    }

    public NormalReportPDFData(String name, String sex, int age, int duration, int avebpm, List<Float> ecgdata, String reportTime) {
        // Fills in a fixed default report title and passes everything else through unchanged.
        this("示例心电-心电图报告",name, sex, age, duration, avebpm, ecgdata, reportTime);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getAvebpm() {
        return avebpm;
    }

    public void setAvebpm(int avebpm) {
        this.avebpm = avebpm;
    }

    public List<Float> getEcgdata() {
        return ecgdata;
    }

    public void setEcgdata(List<Float> ecgdata) {
        this.ecgdata = ecgdata;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
