/*
 * Wraps one String ossUrl, reachable both as a public field and through accessors.
 */
package com.lantadex.huiyi.devices.entity;

public class OssUrl {
    public String ossUrl;

    public String getOssUrl() {
        return ossUrl;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }
}
