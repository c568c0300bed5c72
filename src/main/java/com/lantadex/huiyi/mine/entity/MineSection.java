/*
 * Wraps a MineItem for a sectioned list. The first constructor makes a header row, and the second
 * makes an item row that also keeps the MineItem and a typeTag. Header rows leave mineItem null
 * and typeTag 0.
 */
package com.lantadex.huiyi.mine.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MineSection extends SectionEntity<MineItem> {
    public MineSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    int typeTag;

    public int getTypeTag() {
        return typeTag;
    }

    MineItem mineItem;

    public MineSection(MineItem mineItem, int typeTag) {
        super(mineItem);
        this.mineItem = mineItem;
        this.typeTag = typeTag;
    }

    public MineItem getMineItem() {
        return mineItem;
    }
}
