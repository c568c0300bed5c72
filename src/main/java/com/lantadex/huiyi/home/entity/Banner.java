package com.lantadex.huiyi.home.entity;

/**
 * One banner image of a hospital page.
 */
public class Banner {

    private String img;

    public String getImg() {
        return img;
    }
}
