// Stand-in for crazysunj MultiTypeRecyclerViewAdapter (com.crazysunj.multitypeadapter), not served
// by Maven Central: an entity of a multi-type list that may belong to a header group.
package com.crazysunj.multitypeadapter.entity;

public interface MultiHeaderEntity {
    /** The view type of this entity. */
    int getItemType();

    /** Identifies the entity, e.g. for diffing. */
    long getId();

    /** The header group of this entity, or -1 for none. */
    long getHeaderId();
}
