/*
 * Pairs an int type with a list of top-level DepartLevelItem entries; both are set once in the
 * constructor, and getFirstLevelItems returns the stored list itself.
 */
package com.lantadex.huiyi.hospital.entity;

import java.util.List;

public class DepartSelectItem {
    private int type;
    public List<DepartLevelItem> getFirstLevelItems() {
        return firstLevelItems;
    }

    public DepartSelectItem(int mType, List<DepartLevelItem> firstLevelItems) {
        type = mType;
        this.firstLevelItems = firstLevelItems;
    }
    public int getType() {
        return type;
    }

    private List<DepartLevelItem> firstLevelItems;

}
