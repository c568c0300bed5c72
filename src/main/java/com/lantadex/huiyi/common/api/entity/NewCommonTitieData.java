/*
 * A list item without a header, holding a content string and a type code; its id is derived lazily
 * from the content.
 */
package com.lantadex.huiyi.common.api.entity;

import android.text.TextUtils;

import com.crazysunj.multitypeadapter.entity.MultiHeaderEntity;

import java.util.UUID;

public class NewCommonTitieData implements MultiHeaderEntity {
    private String content;
    private int type;
    private long id;

    public NewCommonTitieData(int type, String content) {
        this.content = content;
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    @Override
    public int getItemType() {
        return type - 1000;
    }

    @Override
    public long getId() {
        // The id is the int hash of a name-based UUID of the content's default-charset bytes,
        // widened to long. Empty content keeps the id at 0, and a hash that comes out as 0 is
        // recomputed on later calls.
        if (id == 0 && !TextUtils.isEmpty(content))
            id = UUID.nameUUIDFromBytes(content.getBytes()).hashCode();
        return id;
    }

    @Override
    public long getHeaderId() {
        return -1;
    }
}
