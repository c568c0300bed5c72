/*
 * Lower service window entry. Its image and href getters turn relative paths into full static-host
 * URLs each time they are called, reading the current static host and H5 version at that moment.
 * Code and type have getters but no setters.
 */
package com.lantadex.huiyi.home.entity;

import android.text.TextUtils;

import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.api.ApiUrls;

public class HomeBottomService {
    private String code;
    private int type;
    private String nativeHref;
    private String windowName;
    private String windowDes;
    private String windowImage;
    private int status;
    private String href;

    public void setNativeHref(String nativeHref) {
        this.nativeHref = nativeHref;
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
        // Null and empty values are returned as they are, as is any value starting with "http",
        // including "https". Image path "icon.png" becomes static host + "yuantu/h5-cli/" +
        // version + "/icon.png".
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
        // Same rule as getWindowImage. Path "a.html" becomes host + "yuantu/h5-cli/" + version +
        // "/a.html".
        if(!TextUtils.isEmpty(href) && !href.startsWith("http")){
            return String.format("%syuantu/h5-cli/%s/%s", ApiUrls.getStaticHost(), AppConfig.getInstance().getH5VersionOrDefault(),href);
        }else{
            return href;
        }
    }

    public void setHref(String href) {
        this.href = href;
    }
}
