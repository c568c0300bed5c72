package com.lantadex.huiyi.mine.entity;

/**
 * One step of a lab report (0 to collect, 1 sent, 2 testing, 3 done) with its message and time.
 * scheduleStatus is the display state set on the client: 0 not reached, 1 current, 2 passed.
 */
public class ReportStatusItem {

    private int status;
    private String statusDes;
    private String msg;
    private long time;
    private int scheduleStatus;

    public ReportStatusItem(int status, String statusDes) {
        this.status = status;
        this.statusDes = statusDes;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusDes() {
        return statusDes;
    }

    public String getMsg() {
        return msg;
    }

    public long getTime() {
        return time;
    }

    public int getScheduleStatus() {
        return scheduleStatus;
    }

    public void setScheduleStatus(int scheduleStatus) {
        this.scheduleStatus = scheduleStatus;
    }
}
