/*
 * Describes one message category for display: its id and name, latest message text, a timeline
 * value, an image, an unread count and a link. Every setter returns this, so values can be chained
 * in one expression. getUrl turns a relative link into a full address on the static host each time
 * it is read.
 */
package com.lantadex.huiyi.message.entity;

import android.text.TextUtils;

import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.api.ApiUrls;

/**
 * 类型
 */

public class MessageType {
    private int typeId;
    private String typeName;
    private String recent_message;
    private long type_timeline;
    private String url;
    private String imageUrl;
    private int unread_count;

    public int getUnread_count() {
        return unread_count;
    }

    public MessageType setUnread_count(int unread_count) {
        this.unread_count = unread_count;
        return this;
    }

    public long getType_timeline() {
        return type_timeline;
    }

    public MessageType setType_timeline(long type_timeline) {
        this.type_timeline = type_timeline;
        return this;
    }

    public String getRecent_message() {
        return recent_message;
    }

    public MessageType setRecent_message(String recent_message) {
        this.recent_message = recent_message;
        return this;
    }

    public int getTypeId() {
        return typeId;
    }

    public MessageType setTypeId(int typeId) {
        this.typeId = typeId;
        return this;
    }

    public String getTypeName() {
        return typeName;
    }

    public MessageType setTypeName(String typeName) {
        this.typeName = typeName;
        return this;
    }

    /**
     * An empty or null link is returned unchanged, and one beginning with http is taken as
     * absolute. Anything else is joined to the static host, the fixed h5-cli path and the current
     * H5 version. A leading slash is kept as the separator, otherwise one is inserted, so /a.html
     * and a.html both end in version/a.html.
     */
    public String getUrl() {
        if(TextUtils.isEmpty(url)){
            return url;
        }else if(url.startsWith("http")) {
            return url;
        }else if (url.startsWith("/")){
            return ApiUrls.getStaticHost() + "/examplecorp/h5-cli/"+ AppConfig.getInstance().getH5VersionOrDefault() + url;
        }else{
            return ApiUrls.getStaticHost() + "/examplecorp/h5-cli/"+ AppConfig.getInstance().getH5VersionOrDefault() + "/" + url;
        }
    }

    public MessageType setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public MessageType setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }
}
