package com.lantadex.huiyi.muying.entity;

/**
 * One card of the mother-and-baby home's pager: a picture and its title (the baby's name, or the
 * week of the pregnancy).
 */
public class MuYingIndexCardItem {
    private final String imageUrl;
    private final String title;

    public MuYingIndexCardItem(String imageUrl, String title) {
        this.imageUrl = imageUrl;
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }
}
