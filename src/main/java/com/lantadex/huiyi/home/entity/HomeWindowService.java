package com.lantadex.huiyi.home.entity;

import java.util.List;

/**
 * One group of service windows of the home page: its title, its value and its windows.
 */
public class HomeWindowService {

    private String title;
    private String value;
    private List<HomeBottomService> windowList;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public List<HomeBottomService> getWindowList() {
        return windowList;
    }
}
