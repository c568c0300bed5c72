package com.lantadex.huiyi.common.api.entity;

/**
 * An activity (campaign) banner from the main configuration: its image, its name and the page it
 * opens.
 */
public class ActivityBean {

    private String name;
    private String imgUrl;
    private String pageUrl;

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPageUrl() {
        return pageUrl;
    }
}
