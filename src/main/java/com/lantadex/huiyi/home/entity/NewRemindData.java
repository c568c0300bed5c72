/*
 * Wraps a list of remind items as a single row of type 0 with no header. Its id is either the
 * construction time in milliseconds or a value the caller supplies.
 */
package com.lantadex.huiyi.home.entity;

import com.crazysunj.multitypeadapter.entity.MultiHeaderEntity;

import java.util.List;

public class NewRemindData implements MultiHeaderEntity { //条目详情数据

    private List<RemindItemData> remindItemDatas;
    private long id;

    /**
     * Two instances built in the same millisecond share an id.
     */
    public NewRemindData(List<RemindItemData> remindItemDatas) {
        this.remindItemDatas = remindItemDatas;
        id = System.currentTimeMillis();
    }

    /**
     * Lets a caller reuse an earlier id so a rebuilt row keeps the same identity.
     */
    public NewRemindData(long id, List<RemindItemData> remindItemDatas) {
        this.id = id;
        this.remindItemDatas = remindItemDatas;
    }

    public List<RemindItemData> getRemindItemDatas() {
        return remindItemDatas;
    }

    @Override
    public int getItemType() {
        return 0;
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
