/*
 * Holds one HomeService reference, set and read only through its accessor pair.
 */
package com.lantadex.huiyi.home.entity;

public class HomeBannerData {
    private HomeService serviceWindows;

    public HomeService getServiceWindows() {
        return serviceWindows;
    }

    public void setServiceWindows(HomeService serviceWindows) {
        this.serviceWindows = serviceWindows;
    }
}
