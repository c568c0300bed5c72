package com.lantadex.huiyi.mine.entity;

import java.util.List;

/**
 * A report list with its title (e.g. a note from the hospital shown above the list).
 */
public class ReportData<T> {

    private String title;
    private List<T> list;

    public ReportData(String title, List<T> list) {
        this.title = title;
        this.list = list;
    }

    public String getTitle() {
        return title;
    }

    public List<T> getList() {
        return list;
    }
}
