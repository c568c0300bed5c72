/*
 * Holds a banner list and a HomeService, both set only by the constructor. Getters return these
 * references as stored, nulls included.
 */
package com.lantadex.huiyi.home.entity;

import java.util.List;

public class AppBannerData {
    private List<ADBanner> bannerList;
    private HomeService serviceWindows;

    public AppBannerData(List<ADBanner> bannerList, HomeService serviceWindows) {
        this.bannerList = bannerList;
        this.serviceWindows = serviceWindows;
    }

    public List<ADBanner> getBannerList() {
        return bannerList;
    }

    public HomeService getServiceWindows() {
        return serviceWindows;
    }
}
