/*
 * Adapter item for an upper service window. Its image and href getters compute full URLs on every
 * call from the static host and H5 version current at that moment. The item type is assigned
 * through a chained setter, and the JSON buffer is carried along for callers.
 */
package com.lantadex.huiyi.home.entity;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.api.ApiUrls;

/**
 * Upper service window that is also an adapter item. Relative image paths get host +
 * "yuantu/h5-cli/" + H5 version + "/". Relative hrefs get the same prefix. Null, empty
 * and "http"-prefixed values pass through unchanged.
 */
public class HomeTopService implements MultiItemEntity {
    private String code;
    private int type;
    private String nativeHref;
    private String windowName;
    private String windowDes;
    private String windowImage;
    private int status;
    private String href;
    /**
     * A mutable StringBuffer whose reference is stored and returned without a copy, so changes by
     * one holder are seen by all.
     */
    private StringBuffer json;
    /**
     * Stays 0 until setItemType is called, and getItemType reports it as stored.
     */
    private int itemType;


    public StringBuffer getJson() {
        return json;
    }

    public void setJson(StringBuffer json) {
        this.json = json;
    }

    public String getCode() {
        return code;
    }

    public int getType() {
        return type;
    }

    public String getNativeHref() {
        return nativeHref;
    }

    public String getWindowName() {
        return windowName;
    }

    public void setWindowName(String windowName) {
        this.windowName = windowName;
    }

    public String getWindowDes() {
        return windowDes;
    }

    public void setWindowDes(String windowDes) {
        this.windowDes = windowDes;
    }

    public String getWindowImage() {
        if(!TextUtils.isEmpty(windowImage) && !windowImage.startsWith("http")){
            return String.format("%syuantu/h5-cli/%s/%s", ApiUrls.getStaticHost(), AppConfig.getInstance().getH5VersionOrDefault(),windowImage);
        }else{
            return windowImage;
        }
    }

    public void setWindowImage(String windowImage) {
        this.windowImage = windowImage;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getHref() {
        if(!TextUtils.isEmpty(href) && !href.startsWith("http")){
            return String.format("%syuantu/h5-cli/%s/%s", ApiUrls.getStaticHost(), AppConfig.getInstance().getH5VersionOrDefault(),href);
        }else{
            return href;
        }
    }

    public void setHref(String href) {
        this.href = href;
    }

    /**
     * Returns this so the type can be set inline while building a list.
     */
    public HomeTopService setItemType(int itemType) {
        this.itemType = itemType;
        return this;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
