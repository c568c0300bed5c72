/*
 * Multi-type adapter item for area selection. It reports item type 2 and header id -1, and takes
 * its id from the clock when it is built.
 */
package com.lantadex.huiyi.home.entity;

import com.crazysunj.multitypeadapter.entity.MultiHeaderEntity;

/**
 * @Description 地区选择
 */
public class DistrictSelectData implements MultiHeaderEntity {
    private String content;
    private boolean supportSelectArea;
    /**
     * Set from the current time in milliseconds, so two instances built in the same millisecond
     * share an id.
     */
    private long id = System.currentTimeMillis();

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSupportSelectArea() {
        return supportSelectArea;
    }

    public void setSupportSelectArea(boolean supportSelectArea) {
        this.supportSelectArea = supportSelectArea;
    }

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public long getHeaderId() {
        // Always -1, whatever the content.
        return -1;
    }
}
