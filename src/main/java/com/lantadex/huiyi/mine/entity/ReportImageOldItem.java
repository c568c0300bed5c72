/*
 * Implements ReportItem with the same fields and rules as ReportImageItem. reportDate serves as
 * the time and checkNo as the parameter id. Null or empty text is returned as "", and read is
 * fixed at true because nothing here assigns it.
 */
package com.lantadex.huiyi.mine.entity;

import android.text.TextUtils;

public class ReportImageOldItem implements ReportItem {
    private boolean read = true;
    private String date;

    private long reportDate;

    private String checkNo;
    private String checkItem;
    private String statusDes;
    private int corpId;
    private String patientName;

    public ReportImageOldItem() {
    }

    /**
     * Only the date label is set here. The report fields stay at 0 or null.
     */
    public ReportImageOldItem(String date) {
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
        return TextUtils.isEmpty(checkItem) ? "" : checkItem;
    }

    @Override
    public String getName() {
        return TextUtils.isEmpty(patientName) ? "" : patientName;
    }

    /**
     * Can return null, because checkNo gets none of the empty-string mapping the text getters
     * apply.
     */
    @Override
    public String getParamId() {
        return checkNo;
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
