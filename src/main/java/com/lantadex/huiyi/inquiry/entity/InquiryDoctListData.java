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
        private String doctName;
        private String doctProfe;
        private String doctLogo;
        private String deptName;
        private String corpName;

        public String getDoctCode() {
            return doctCode;
        }

        public String getDoctName() {
            return doctName;
        }

        public String getDoctProfe() {
            return doctProfe;
        }

        public String getDoctLogo() {
            return doctLogo;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getCorpName() {
            return corpName;
        }
    }
}
