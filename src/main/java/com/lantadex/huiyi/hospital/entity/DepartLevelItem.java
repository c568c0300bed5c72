/*
 * Holds one department entry: a code, a name, simplePY and detailPY strings, and an optional list
 * of child entries of the same type, so entries can form a two-level tree. After construction only
 * the selected flag can change.
 */
package com.lantadex.huiyi.hospital.entity;

import java.util.List;

public class DepartLevelItem {
    private String deptCode;
    private String name;
    private String simplePY;
    private String detailPY;

    private List<DepartLevelItem> secondLevelItems;
    public boolean isSelected(){
        return this.isSelected;
    }
    private  boolean isSelected;

    /**
     * Takes its arguments in the order name, children, simplePY, detailPY, code, unlike the
     * four-argument constructor.
     */
    public DepartLevelItem(String mName, List<DepartLevelItem> mSecondLevelItems, String mSimplePY,
                           String mDetailPY, String mDeptCode) {
        secondLevelItems = mSecondLevelItems;
        name = mName;
        simplePY = mSimplePY;
        detailPY = mDetailPY;
        deptCode = mDeptCode;
    }
    /**
     * Leaves secondLevelItems null, so getSecondLevelItems returns null for entries built this
     * way.
     */
    public DepartLevelItem(String mName,String mSimplePY,String mDetailPY,String mDeptCode) {
         simplePY = mSimplePY;
         detailPY = mDetailPY;
         deptCode = mDeptCode;
         name = mName;
    }
    public String getDeptCode() {
        return deptCode;
    }

    public String getSimplePY() {
        return simplePY;
    }

    public String getDetailPY() {
        return detailPY;
    }

    public void setSelected(boolean selected) {
      isSelected = selected;
    }
    public String getName(){
        return this.name;
    }

    public List<DepartLevelItem> getSecondLevelItems() {
        return secondLevelItems;
    }
}
