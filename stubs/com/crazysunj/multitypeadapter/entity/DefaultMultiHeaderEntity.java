// Stand-in for crazysunj MultiTypeRecyclerViewAdapter (com.crazysunj.multitypeadapter), not served
// by Maven Central: a MultiHeaderEntity that belongs to no header group.
package com.crazysunj.multitypeadapter.entity;

public abstract class DefaultMultiHeaderEntity implements MultiHeaderEntity {
    @Override
    public long getHeaderId() {
        return -1;
    }
}
