package com.lantadex.huiyi.inquiry.entity;

/**
 * The patient's place in a doctor's waiting queue. queueStatus is 1 waiting, 2 being called, 3 and
 * 4 passed, 5 calling over, 6 done; medAmPm 1 is the morning.
 */
public class WaitingQueue {

    private String doctLogo;
    private String doctName;
    private String doctTech;
    private String deptName;
    private String corpName;
    private long medDate;
    private int medAmPm;
    private int orderNo;
    private int waitNum;
    private int queueStatus;

    public String getDoctLogo() {
        return doctLogo;
    }

    public String getDoctName() {
        return doctName;
    }

    public String getDoctTech() {
        return doctTech;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getCorpName() {
        return corpName;
    }

    public long getMedDate() {
        return medDate;
    }

    public int getMedAmPm() {
        return medAmPm;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public int getWaitNum() {
        return waitNum;
    }

    public int getQueueStatus() {
        return queueStatus;
    }
}
