package com.lantadex.huiyi.inquiry.entity;

import java.util.List;

/**
 * One page of doctors that take online inquiries.
 */
public class InquiryDoctListData {

    private int currentPage;
    private List<DoctInfo> records;

    public int getCurrentPage() {
        return currentPage;
    }

    public List<DoctInfo> getRecords() {
        return records;
    }

    /**
     * One doctor of the page.
     */
    public static class DoctInfo {
        private String doctCode;

        public String getDoctCode() {
            return doctCode;
        }
    }
}
