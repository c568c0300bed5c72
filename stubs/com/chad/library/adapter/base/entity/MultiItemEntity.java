// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad:BaseRecyclerViewAdapterHelper),
// not served by Maven Central: the entity interface of multi-type lists.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
