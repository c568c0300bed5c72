package com.lantadex.huiyi.home.entity;

/**
 * The current notice of a hospital: its id and title.
 */
public class HospitalNoticeData {

    private long id;
    private String title;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
