/*
 * Read-only holder whose fields have no setters. Absent lists stay null and absent flags stay
 * false, so callers must check them before use.
 */
package com.lantadex.huiyi.mine.entity;

import java.util.List;

/**
 * Detail of a lab (checkout) report: the patient and the test, the steps it went through
 * (statusList), its result rows (checkUpDetailList) and, while unfinished, the expected time.
 */
public class ReportDetailCheckoutData {

    private String patientName;
    private String inspectTypeName;
    private String corpName;
    private String checkUpDept;
    private String checkUpDoctor;
    /**
     * The dates are raw longs and are formatted by the caller.
     */
    private long inspectDate;
    private long checkUpDate;
    /**
     * Expected finish time kept as text. It may be null once the report is done.
     */
    private String expectTime;
    /**
     * Decides whether statusList may be expanded, and is false when the server omits it.
     */
    private boolean canUnfoldedStatusList;
    private List<ReportStatusItem> statusList;
    /**
     * Holds rows of the type the detail list draws as item type 0.
     */
    private List<ReportCheckoutListData> checkUpDetailList;

    public String getPatientName() {
        return patientName;
    }

    public String getInspectTypeName() {
        return inspectTypeName;
    }

    public String getCorpName() {
        return corpName;
    }

    public String getCheckUpDept() {
        return checkUpDept;
    }

    public String getCheckUpDoctor() {
        return checkUpDoctor;
    }

    public long getInspectDate() {
        return inspectDate;
    }

    public long getCheckUpDate() {
        return checkUpDate;
    }

    public String getExpectTime() {
        return expectTime;
    }

    public boolean isCanUnfoldedStatusList() {
        return canUnfoldedStatusList;
    }

    public List<ReportStatusItem> getStatusList() {
        return statusList;
    }

    public List<ReportCheckoutListData> getCheckUpDetailList() {
        return checkUpDetailList;
    }
}
