/*
 * Holds string values under paired result and statistics names, plus resultBong and video, each
 * with a plain getter and setter. Unlike the resolving beans in this package, nothing is resolved
 * against a host: getters return exactly what was set, or null if never set.
 */
package com.lantadex.huiyi.common.api.entity;

public class DeviceBean {

    /**
     * The five result fields pair one-to-one with the five statistics fields by suffix (Wf, Bs,
     * Bp, Oxy, Ot), so a suffix added to one group has no counterpart until it is added to the
     * other.
     */
    private String resultWf;
    private String resultBs;
    private String resultBp;
    private String resultOxy;
    private String resultOt;
    private String statisticsWf;
    private String statisticsBs;
    private String statisticsBp;
    private String statisticsOxy;
    private String statisticsOt;
    /**
     * resultBong has no statistics counterpart.
     */
    private String resultBong;

    private String video;

    /**
     * Accessor order differs from field order, so find accessors by name rather than by position.
     */
    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getResultBs() {
        return resultBs;
    }

    public void setResultBs(String resultBs) {
        this.resultBs = resultBs;
    }


    public String getResultOxy() {
        return resultOxy;
    }

    public void setResultOxy(String resultOxy) {
        this.resultOxy = resultOxy;
    }

    public String getResultBp() {
        return resultBp;
    }

    public void setResultBp(String resultBp) {
        this.resultBp = resultBp;
    }

    public String getResultWf() {
        return resultWf;
    }

    public void setResultWf(String resultWf) {
        this.resultWf = resultWf;
    }

    public String getResultOt() {
        return resultOt;
    }

    public void setResultOt(String resultOt) {
        this.resultOt = resultOt;
    }

    public String getStatisticsBs() {
        return statisticsBs;
    }

    public void setStatisticsBs(String statisticsBs) {
        this.statisticsBs = statisticsBs;
    }

    public String getStatisticsOxy() {
        return statisticsOxy;
    }

    public void setStatisticsOxy(String statisticsOxy) {
        this.statisticsOxy = statisticsOxy;
    }

    public String getStatisticsBp() {
        return statisticsBp;
    }

    public void setStatisticsBp(String statisticsBp) {
        this.statisticsBp = statisticsBp;
    }

    public String getStatisticsWf() {
        return statisticsWf;
    }

    public void setStatisticsWf(String statisticsWf) {
        this.statisticsWf = statisticsWf;
    }

    public String getStatisticsOt() {
        return statisticsOt;
    }

    public void setStatisticsOt(String statisticsOt) {
        this.statisticsOt = statisticsOt;
    }

    public String getResultBong() {
        return resultBong;
    }

    public void setResultBong(String resultBong) {
        this.resultBong = resultBong;
    }


}
