/*
 * Holds four integer item-type codes that list code compares against. getItemType itself returns 0
 * on every call.
 */
package com.lantadex.huiyi.news.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class NewsRecordData implements MultiItemEntity{
    public static final int DEFAULT = 1;
    public static final int IMG = 2;
    public static final int IMG_TEXT = 3;
    public static final int TEXT_SPAN_SIZE = 4;


    @Override
    public int getItemType() {
        return 0;
    }
}
