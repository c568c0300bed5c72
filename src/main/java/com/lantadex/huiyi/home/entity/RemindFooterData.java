package com.lantadex.huiyi.home.entity;

import com.crazysunj.multitypeadapter.entity.MultiHeaderEntity;

/**
 * The "more / collapse" footer row of a home list section. Its item type is the section's type
 * minus 6000, the footer offset of the list helper.
 */
public class RemindFooterData implements MultiHeaderEntity {
    private String title;
    private final int itemType;
    private long id = System.currentTimeMillis();

    public RemindFooterData(int itemType, String title) {
        this.itemType = itemType;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public long getHeaderId() {
        return -1;
    }
}
