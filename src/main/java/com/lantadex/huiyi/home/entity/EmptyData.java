package com.lantadex.huiyi.home.entity;

import com.crazysunj.multitypeadapter.entity.MultiHeaderEntity;

/**
 * The empty row of the home list, with the text it shows.
 */
public class EmptyData implements MultiHeaderEntity {
    private String content;
    private long id = System.currentTimeMillis();

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Type 4, the empty level of HomeItemTypeHelper.
     */
    @Override
    public int getItemType() {
        return 4;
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
