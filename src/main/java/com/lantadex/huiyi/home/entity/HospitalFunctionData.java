/*
 * Function entry for a hospital page with icon, titles, link, native scheme, tip text, type and a
 * login flag. Only the href getter transforms its value: relative paths are prefixed with the
 * static host, "yuantu/h5-cli/" and the current H5 version. The type has a getter but no setter.
 */
package com.lantadex.huiyi.home.entity;

import android.text.TextUtils;

import com.lantadex.huiyi.common.api.ApiUrls;
import com.lantadex.huiyi.common.AppConfig;

public class HospitalFunctionData {
    private String icon;
    private String title;
    private String subTitle;
    private String href;
    private String nativeScheme;

    private boolean newLand;
    private String tipContent;
    private int type;
    /**
     * Its accessors are named isNeedLogin and setNeedLogin, without the "is" prefix in the setter.
     */
    private boolean isNeedLogin;

    public int getType() {
        return type;
    }

    public String getTipContent() {
        return tipContent;
    }

    public void setTipContent(String tipContent) {
        this.tipContent = tipContent;
    }

    public String getNativeScheme() {
        return nativeScheme;
    }

    public boolean isNewLand() {
        return newLand;
    }

    public String getIcon() {
        return icon;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isNeedLogin() {
        return isNeedLogin;
    }

    public String getHref() {
        // Null, empty and "http"-prefixed values pass through. "page.html" becomes static host +
        // "yuantu/h5-cli/" + version + "/page.html", recomputed on each call.
        if(!TextUtils.isEmpty(href) && !href.startsWith("http")){
            return String.format("%syuantu/h5-cli/%s/%s", ApiUrls.getStaticHost(), AppConfig.getInstance().getH5VersionOrDefault(),href);
        }else{
            return href;
        }
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNeedLogin(boolean needLogin) {
        isNeedLogin = needLogin;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setNewLand(boolean newLand) {
        this.newLand = newLand;
    }

    public void setNativeScheme(String nativeScheme) {
        this.nativeScheme = nativeScheme;
    }
}
