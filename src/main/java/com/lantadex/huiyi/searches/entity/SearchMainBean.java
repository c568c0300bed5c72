/*
 * Holds one entry for a multi-type list. getItemType, required by MultiItemEntity, returns the
 * itemType given at construction, so an adapter from that library can choose a layout by it. The
 * first constructor fills type and haveMore and leaves object null. The other two store a payload
 * object and leave type and haveMore at 0, with isExactType false unless passed in.
 */
package com.lantadex.huiyi.searches.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 首页搜索
 */
public class SearchMainBean implements MultiItemEntity {
    /**
     * Possible itemType values, numbered 0 to 7 with no gaps.
     */
    public static final int JIB=0;//疾病
    public static final int BANNER =1;//banner位
    public static final int DOCT =2;//专家
    public static final int CORP =3;
    public static final int DEPT =4;//科室
    public static final int NEWS =5;//新闻
    public static final int HEAD =6;//搜索头部
    public static final int Zzk = 7;
    private int itemType;
    private int type;
    private int haveMore;//是否查看更多
    /**
     * Untyped payload; readers must cast it to whatever type the creating code stored.
     */
    private Object object;
    private boolean isExactType;//是否精确还是模糊

    public SearchMainBean(int itemType, int type,int haveMore) {
        this.itemType = itemType;
        this.type=type;
        this.haveMore=haveMore;
    }
    public SearchMainBean (int itemType,  Object object) {
        this.itemType = itemType;
        this.object = object;
        this.isExactType = false;
    }

    public SearchMainBean (int itemType,  Object object,boolean isExactType) {
        this.itemType = itemType;
        this.object = object;
        this.isExactType = isExactType;
    }

    public boolean isExactType() {
        return isExactType;
    }

    public void setExactType(boolean exactType) {
        isExactType = exactType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public int getHaveMore() {
        return haveMore;
    }

    public void setHaveMore(int haveMore) {
        this.haveMore = haveMore;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
