/*
 * A row of type 0 with no header that holds a list of remind items, which can be replaced after
 * construction. Its id is the construction time in milliseconds.
 */
package com.lantadex.huiyi.home.entity;

import com.crazysunj.multitypeadapter.entity.MultiHeaderEntity;

import java.util.List;

public class RemindData implements MultiHeaderEntity { //条目详情数据

    private List<RemindItemData> remindItemDataList;
    private long id;

    /**
     * Leaves the list null until setRemindItemDataList is called.
     */
    public RemindData() {
        id = System.currentTimeMillis();
    }

    public RemindData(List<RemindItemData> remindItemDatas) {
        this.remindItemDataList = remindItemDatas;
        id = System.currentTimeMillis();
    }

    public List<RemindItemData> getRemindItemDataList() {
        return remindItemDataList;
    }

    /**
     * Replaces the stored reference and keeps the same id, so the row's identity does not change.
     */
    public void setRemindItemDataList(List<RemindItemData> remindItemDatas) {
        this.remindItemDataList = remindItemDatas;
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
