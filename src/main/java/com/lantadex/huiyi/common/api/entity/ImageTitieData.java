/*
 * A list item without a header, for a multi-type adapter, holding a content string, a type code
 * and an int image; its id is fixed in the constructor from content and image.
 */
package com.lantadex.huiyi.common.api.entity;

import com.crazysunj.multitypeadapter.entity.MultiHeaderEntity;
import com.lantadex.huiyi.common.pay.wxpay.MD5;

public class ImageTitieData implements MultiHeaderEntity {

    private String content;
    private int type;
    private long id;
    private int image;

    public ImageTitieData(int type, String content, int image) {
        this.content = content;
        this.type = type;
        this.image = image;
        // type does not feed the id, so items with equal content and image share one id.
        id = MD5.StringToMD5(content + image).hashCode();
    }

    public int getImage() {
        return image;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    @Override
    public int getItemType() {
        // Type 1003 maps to item type 3; codes below 1000 give negative item types.
        return type - 1000;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public long getHeaderId() {
        return -1;
    }
}
