/*
 * Holds no data and serves as a type-5 spacer row in a multi-type list. Its id is the construction
 * time in milliseconds, so spacers built in the same millisecond share an id.
 */
package com.lantadex.huiyi.home.entity;

import com.crazysunj.multitypeadapter.entity.MultiHeaderEntity;

public class SpaceData implements MultiHeaderEntity { //条目详情数据

    private long id;

    public SpaceData() {
        id = System.currentTimeMillis();
    }

    @Override
    public int getItemType() {
        return 5;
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
