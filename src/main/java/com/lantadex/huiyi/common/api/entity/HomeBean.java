/*
 * Resolves home-screen link values into absolute URLs when they are read. Each getter returns a
 * null, empty or "http"-prefixed value unchanged and otherwise prefixes the static host from
 * ApiUrls. All but one getter also insert the H5 version from AppConfig. Host and version are read
 * at call time, so results follow their current values rather than those at the moment the field
 * was stored.
 */
package com.lantadex.huiyi.common.api.entity;

import android.text.TextUtils;

import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.api.ApiUrls;

public class HomeBean {

    private String remindQuenuing;
    private String remindRegisterDetails;
    private String banner;
    private String recordDetail;
    private String remindPay;
    private String homeUnionItem;
    private String babyTransfer;

    public String getBabyTransfer() {
        // Example: babyTransfer "x.html" becomes static host + "/yuantu/h5-cli/" + H5 version +
        // "/x.html"; the other versioned getters here apply the same rule.
        if (!TextUtils.isEmpty(babyTransfer)&&!babyTransfer.startsWith("http")){
            return ApiUrls.getStaticHost()+"/yuantu/h5-cli/"+AppConfig.getInstance().getH5VersionOrDefault()+"/"+babyTransfer;
        }else return babyTransfer;
    }

    public String getRecordDetail() {
        if (!TextUtils.isEmpty(recordDetail)&&!recordDetail.startsWith("http")){
            return ApiUrls.getStaticHost()+"/yuantu/h5-cli/"+AppConfig.getInstance().getH5VersionOrDefault()+"/"+recordDetail;
        }else return recordDetail;
    }

    public String getRemindPay() {
        if (!TextUtils.isEmpty(remindPay)&&!remindPay.startsWith("http")){
            return ApiUrls.getStaticHost()+"/yuantu/h5-cli/"+AppConfig.getInstance().getH5VersionOrDefault()+"/"+remindPay;
        }else return remindPay;
    }


    public String getRemindQuenuing() {
        // remindQuenuing alone uses the "/tms/h5/" path with no version segment, so "q.html"
        // becomes static host + "/tms/h5/q.html".
        if (!TextUtils.isEmpty(remindQuenuing)&&!remindQuenuing.startsWith("http")){
            return ApiUrls.getStaticHost()+"/tms/h5/"+remindQuenuing;
        }else return remindQuenuing;
    }

    public String getRemindRegisterDetails() {
        if (!TextUtils.isEmpty(remindRegisterDetails)&&!remindRegisterDetails.startsWith("http")){
            return ApiUrls.getStaticHost()+"/yuantu/h5-cli/"+AppConfig.getInstance().getH5VersionOrDefault()+"/"+remindRegisterDetails;
        }else return remindRegisterDetails;
    }

    public String getHomeUnionItem() {
        if (!TextUtils.isEmpty(homeUnionItem)&&!homeUnionItem.startsWith("http")){
            return ApiUrls.getStaticHost()+"/yuantu/h5-cli/"+AppConfig.getInstance().getH5VersionOrDefault()+"/"+homeUnionItem;
        }else return homeUnionItem;
    }

    public String getBanner() {
        if (!TextUtils.isEmpty(banner)&&!banner.startsWith("http")){
            return ApiUrls.getStaticHost()+"/yuantu/h5-cli/"+AppConfig.getInstance().getH5VersionOrDefault()+"/"+banner;
        }else return banner;
    }

    /**
     * Only banner has a setter; the stored value is kept raw and is resolved only when read.
     */
    public void setBanner(String banner) {
        this.banner = banner;
    }
}
