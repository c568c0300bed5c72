/*
 * Wraps a list of doctor items as a single row of type 1 for a multi-type adapter, with no header
 * group. Its id is either the construction time in milliseconds or a value the caller supplies.
 */
package com.lantadex.huiyi.home.entity;

import com.crazysunj.multitypeadapter.entity.MultiHeaderEntity;

import java.util.List;

public class NewDoctorData implements MultiHeaderEntity { //条目详情数据

    private List<DoctorItemData> doctorItemDatas;
    private long id;

    /**
     * Two instances built in the same millisecond get the same id.
     */
    public NewDoctorData(List<DoctorItemData> doctorItemDatas) {
        this.doctorItemDatas = doctorItemDatas;
        id = System.currentTimeMillis();
    }

    /**
     * Lets a caller reuse an earlier id so a rebuilt row keeps the same identity.
     */
    public NewDoctorData(long id, List<DoctorItemData> doctorItemDatas) {
        this.id = id;
        this.doctorItemDatas = doctorItemDatas;
    }

    public List<DoctorItemData> getDoctorItemDatas() {
        return doctorItemDatas;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public long getHeaderId() {
        // -1 is returned for every instance.
        return -1;
    }

}
