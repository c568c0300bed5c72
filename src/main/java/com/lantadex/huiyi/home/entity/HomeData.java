/*
 * Pairs the banner data with the item list for the home screen. Both are set once through the
 * constructor and returned as stored.
 */
package com.lantadex.huiyi.home.entity;

import java.util.List;

public class HomeData {
    private HomeBannerData homeBannerData;
    private List<NewHomeItem> homeItemList;

    public HomeData(HomeBannerData homeBannerData, List<NewHomeItem> homeItemList) {
        this.homeBannerData = homeBannerData;
        this.homeItemList = homeItemList;
    }

    public HomeBannerData getHomeBannerData() {
        return homeBannerData;
    }

    public List<NewHomeItem> getHomeItemList() {
        return homeItemList;
    }
}
