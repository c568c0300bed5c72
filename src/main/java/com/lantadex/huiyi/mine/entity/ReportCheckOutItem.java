package com.lantadex.huiyi.mine.entity;

import android.text.TextUtils;

/**
 * A lab (checkout) report of the report list, or, when built from a date, the month title row above
 * such reports. repId identifies the report for its detail page.
 */
public class ReportCheckOutItem implements ReportItem {
    private boolean read = true;
    private String date;

    private long reportDate;

    private String repId;
    private String inspectTypeName;
    private String statusDes;
    private int corpId;
    private String patientName;

    public ReportCheckOutItem() {
    }

    public ReportCheckOutItem(String date) {
        this.date = date;
    }

    @Override
    public String getDate() {
        return date;
    }

    @Override
    public long getTime() {
        return reportDate;
    }

    @Override
    public String getContent() {
        return TextUtils.isEmpty(inspectTypeName) ? "" : inspectTypeName;
    }

    @Override
    public String getName() {
        return TextUtils.isEmpty(patientName) ? "" : patientName;
    }

    @Override
    public String getParamId() {
        return repId;
    }

    @Override
    public int getCorpId() {
        return corpId;
    }

    @Override
    public String getStatusDes() {
        return TextUtils.isEmpty(statusDes) ? "" : statusDes;
    }

    @Override
    public boolean isRead() {
        return read;
    }
}
