/*
 * Implements ReportItem for one imaging report entry in a list. getTime returns reportDate and
 * getParamId returns checkNo. The text getters turn null or empty values into "". The read field
 * starts as true and nothing in this class changes it.
 */
package com.lantadex.huiyi.mine.entity;

import android.text.TextUtils;

public class ReportImageItem implements ReportItem {
    private boolean read = true;
    private String date;

    private long reportDate;

    private String checkNo;
    private String checkItem;
    private String statusDes;
    private int corpId;
    private String patientName;

    public ReportImageItem() {
    }

    /**
     * Sets only the date label. Every other field keeps its default: 0, null or true.
     */
    public ReportImageItem(String date) {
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
     * Unlike the other text getters, this returns checkNo as it is and can be null.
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
