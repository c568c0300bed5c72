package com.lantadex.huiyi.mine.entity;

import com.crazysunj.multitypeadapter.entity.DefaultMultiHeaderEntity;
import com.crazysunj.multitypeadapter.helper.RecyclerViewAdapterHelper;

/**
 * The row a lab report detail shows instead of its results while they are not ready: the time the
 * test is expected to be done. It is the empty row of the module of the given type, so its item
 * type is that type plus RecyclerViewAdapterHelper.EMPTY_TYPE_DIFFER.
 */
public class ReportDetailErrorEntity extends DefaultMultiHeaderEntity {

    private final String time;
    private final int type;

    public ReportDetailErrorEntity(String time, int type) {
        this.time = time;
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    @Override
    public int getItemType() {
        return type + RecyclerViewAdapterHelper.EMPTY_TYPE_DIFFER;
    }

    @Override
    public long getId() {
        return getItemType();
    }
}
