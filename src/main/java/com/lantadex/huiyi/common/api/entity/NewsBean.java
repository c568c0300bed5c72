/*
 * Resolves one news link: null, empty or "http"-prefixed values come back as stored, and others
 * get static host + "/yuantu/h5-cli/" + current H5 version + "/" in front.
 */
package com.lantadex.huiyi.common.api.entity;

import android.text.TextUtils;

import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.api.ApiUrls;

public class NewsBean {

    private String news;

    public String getNews() {
        if (!TextUtils.isEmpty(news)&&!news.startsWith("http")){
            return ApiUrls.getStaticHost()+"/yuantu/h5-cli/"+AppConfig.getInstance().getH5VersionOrDefault()+"/"+news;
        }else return news;
    }

    public void setNews(String news) {
        this.news = news;
    }
}
