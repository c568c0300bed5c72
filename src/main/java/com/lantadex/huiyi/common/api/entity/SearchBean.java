/*
 * Resolves search-result link values into URLs when they are read. Its condition differs from the
 * sibling beans: only a value starting with "http" is returned as stored, and an empty or relative
 * value is also prefixed with static host + "/yuantu/h5-cli/" + current H5 version + "/".
 */
package com.lantadex.huiyi.common.api.entity;

import android.text.TextUtils;

import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.api.ApiUrls;

public class SearchBean {

    private String newsListDetail;
    private String docListDetail;
    private String corpDetail;
    private String doctorDetail;
    private String deptDetail;


    public String getNewsListDetail() {
        // Example: "d.html" becomes static host + "/yuantu/h5-cli/" + version + "/d.html", and an
        // empty value yields just the prefix ending in "/".
        if (TextUtils.isEmpty(newsListDetail)||!newsListDetail.startsWith("http")){
            return ApiUrls.getStaticHost()+"/yuantu/h5-cli/"+AppConfig.getInstance().getH5VersionOrDefault()+"/"+newsListDetail;
        }else
        return newsListDetail;
    }

    public void setNewsListDetail(String newsListDetail) {
        this.newsListDetail = newsListDetail;
    }

    public String getDocListDetail() {
        if (TextUtils.isEmpty(docListDetail)||!docListDetail.startsWith("http")){
            return ApiUrls.getStaticHost()+"/yuantu/h5-cli/"+AppConfig.getInstance().getH5VersionOrDefault()+"/"+docListDetail;
        }else
        return docListDetail;
    }

    public void setDocListDetail(String docListDetail) {
        this.docListDetail = docListDetail;
    }

    /**
     * The accessors for the corpDetail field are named setCorpDrtail and getCorpDrtail, and
     * callers must use those names.
     */
    public void setCorpDrtail(String corpDrtail) {
        this.corpDetail = corpDrtail;
    }

    public String getCorpDrtail() {
        if (TextUtils.isEmpty(corpDetail)||!corpDetail.startsWith("http")){
            return ApiUrls.getStaticHost()+"/yuantu/h5-cli/"+AppConfig.getInstance().getH5VersionOrDefault()+"/"+corpDetail;
        }else
        return corpDetail;
    }

    /**
     * doctorDetail, deptDetail and the two list fields follow the same rule, and each reads host
     * and version at call time.
     */
    public String getDoctorDetail() {
        if (TextUtils.isEmpty(doctorDetail)||!doctorDetail.startsWith("http")){
            return ApiUrls.getStaticHost()+"/yuantu/h5-cli/"+AppConfig.getInstance().getH5VersionOrDefault()+"/"+doctorDetail;
        }else
        return doctorDetail;
    }

    public void setDoctorDetail(String doctorDetail) {
        this.doctorDetail = doctorDetail;
    }

    public String getDeptDetail() {
        if (TextUtils.isEmpty(deptDetail)||!deptDetail.startsWith("http")){
            return ApiUrls.getStaticHost()+"/yuantu/h5-cli/"+AppConfig.getInstance().getH5VersionOrDefault()+"/"+deptDetail;
        }else
        return deptDetail;
    }

    public void setDeptDetail(String deptDetail) {
        this.deptDetail = deptDetail;
    }
}
