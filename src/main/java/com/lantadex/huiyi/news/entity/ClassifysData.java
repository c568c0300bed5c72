package com.lantadex.huiyi.news.entity;

/**
 * One news category: its id, name and icon.
 */
public class ClassifysData {

    private int id;
    private String name;
    private String img;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
