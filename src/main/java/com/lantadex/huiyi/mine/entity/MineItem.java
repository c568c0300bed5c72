/*
 * Describes one configurable entry: title, summary, image, target url, minimum version, login flag
 * and union id list. getUrl turns the stored url into a navigable address. It first passes url
 * through AppUtils.appendUnionId, then either returns the result unchanged or URL-encodes it and
 * wraps it in a webview route built from BridgeServiceNames.URL_PREFIX. A relative path is also
 * placed under the static host and the current H5 version before wrapping.
 */
package com.lantadex.huiyi.mine.entity;

import android.text.TextUtils;

import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.api.ApiUrls;
import com.lantadex.huiyi.common.jsbrige.BridgeServiceNames;
import com.lantadex.huiyi.common.utils.AppUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class MineItem {
    private String tag;

    private String imageUrl;
    private String minVersion;
    private boolean needLogin;
    private String summary;
    private String title;
    private String url;
    /**
     * Holds only the last value computed by getUrl. It has no accessor and is rewritten on every
     * call.
     */
    private String realUrl;
    private List<Integer> unionIds;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public String getMinVersion() {
        return minVersion;
    }

    public void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Branches on the result of appendUnionId. An empty or null value, or one starting with
     * yuantuhuiyi, is returned as is. A value not starting with http is treated as relative.
     * Anything else, including https, is encoded whole and wrapped.
     */
    public String getUrl() {
        realUrl = AppUtils.appendUnionId(url);
        if (TextUtils.isEmpty(realUrl) || realUrl.startsWith("yuantuhuiyi")) {
            return realUrl;
        } else if (!realUrl.startsWith("http")) {
            // Example: url "a/b" encodes to "a%2Fb", giving URL_PREFIX +
            // "webview?animationType=right-in&url=" + static host + "/yuantu/h5-cli/" + H5 version
            // + "/a%2Fb". Only the relative part is encoded.
            try {
                realUrl = URLEncoder.encode(realUrl, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // Java always supports UTF-8, so this catch is not expected to run. If it did, the
                // unencoded value would go into the route.
                e.printStackTrace();
            }
            // relative path: served from the static host's h5 bundle
            return String.format("%s%s?%s=%s&%s=%s/yuantu/h5-cli/%s/%s",BridgeServiceNames.URL_PREFIX, "webview", "animationType", "right-in", "url",
                    ApiUrls.getStaticHost(), AppConfig.getInstance().getH5VersionOrDefault(),realUrl);
        }else{
            try {
                realUrl = URLEncoder.encode(realUrl, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return String.format("%s%s?%s=%s&%s=%s",BridgeServiceNames.URL_PREFIX, "webview", "animationType", "right-in", "url",realUrl);
        }


    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<Integer> getUnionIds() {
        return unionIds;
    }

    public void setUnionIds(List<Integer> unionIds) {
        this.unionIds = unionIds;
    }
}
