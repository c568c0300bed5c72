/*
 * Resolves two link values, windvaneTest and indexArea, by one rule: null, empty or
 * "http"-prefixed values pass through, and anything else is prefixed with static host +
 * "/yuantu/h5-cli/" + current H5 version + "/".
 */
package com.lantadex.huiyi.common.api.entity;

import android.text.TextUtils;

import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.api.ApiUrls;

public class OtherBean {

    private String windvaneTest;
    private String indexArea;

    public String getWindvaneTest() {
        if (!TextUtils.isEmpty(windvaneTest)&&!windvaneTest.startsWith("http")){
            return ApiUrls.getStaticHost()+"/yuantu/h5-cli/"+AppConfig.getInstance().getH5VersionOrDefault()+"/"+windvaneTest;
        }else return windvaneTest;

    }

    public String getIndexArea() {
        if (!TextUtils.isEmpty(indexArea)&&!indexArea.startsWith("http")){
            return ApiUrls.getStaticHost()+"/yuantu/h5-cli/"+AppConfig.getInstance().getH5VersionOrDefault()+"/"+indexArea;
        }else return indexArea;
    }
}
