// Stand-in for crazysunj MultiTypeRecyclerViewAdapter (com.crazysunj.multitypeadapter), not served
// by Maven Central: the entities of one level (group) of a multi-type list.
package com.crazysunj.multitypeadapter.entity;

import java.util.List;

public class LevelData<T> {
    private List<T> data;

    public LevelData(List<T> data) {
        this.data = data;
    }

    public List<T> getData() {
        return data;
    }
}
