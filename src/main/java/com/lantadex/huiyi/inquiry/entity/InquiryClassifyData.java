package com.lantadex.huiyi.inquiry.entity;

import java.util.List;

/**
 * The tabs of the user's inquiries: their titles, in tab order, and the hospital they are limited
 * to (-1 for all).
 */
public class InquiryClassifyData {
    private final int corpId;
    private final List<String> titles;

    public InquiryClassifyData(int corpId, List<String> titles) {
        this.corpId = corpId;
        this.titles = titles;
    }

    public int getCorpId() {
        return corpId;
    }

    public List<String> getTitles() {
        return titles;
    }
}
