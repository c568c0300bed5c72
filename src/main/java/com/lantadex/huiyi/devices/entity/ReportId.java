/*
 * Wraps a single String reportId with a getter and setter.
 */
package com.lantadex.huiyi.devices.entity;

public class ReportId {
    String reportId;

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }
}
