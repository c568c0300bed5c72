/*
 * Builds ready-to-display header strings for a report once, in the constructor, and then exposes
 * them through plain getters.
 */
package com.lantadex.huiyi.mine.entity;

import com.lantadex.huiyi.common.utils.DateUtils;

public class ReportHeadData {
    private String name;
    private String content;
    private String location;
    private String start;
    private String doctor;
    private String end;

    /**
     * A date of 0 becomes "" rather than a formatted date. For example, inspecDate 0 gives start
     * "", while any nonzero value is formatted as yy/MM/dd HH:mm. A null specimen or part appears
     * as the text "null" in location.
     */
    public ReportHeadData(String patientName, String item, String specimen, String part, long inspecDate, String inspectDoctName,long reportDate
            ) {
        this.name = String.format("就诊人：%s", patientName);
        this.content = item;
        this.location = String.format("%s %s",specimen,part) ;
        this.start = inspecDate == 0 ? "" :
                        DateUtils.formatMillis(inspecDate, "yy/MM/dd HH:mm");
        this.doctor = inspectDoctName;
        this.end = reportDate == 0 ? "" :
                DateUtils.formatMillis(reportDate, "yy/MM/dd HH:mm");

    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getLocation() {
        return location;
    }

    public String getStart() {
        return start;
    }

    public String getDoctor() {
        return doctor;
    }

    public String getEnd() {
        return end;
    }


}
