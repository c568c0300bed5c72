package com.lantadex.huiyi.common.api.entity;

import com.crazysunj.multitypeadapter.entity.MultiHeaderEntity;

/**
 * The footer row of a list module (e.g. "查看更多"): type is the module's type, content the text the
 * row shows. Its item type is the module's footer type (type - 6000).
 */
public class FooterData implements MultiHeaderEntity {

    private final int type;
    private String content;
    private final long id;

    public FooterData(int type, String content) {
        this.type = type;
        this.content = content;
        id = type - 6000L;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int getItemType() {
        return type - 6000;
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
