package com.lantadex.huiyi.home.entity;

/**
 * One advertising banner of the home page: its ad id, its image and the link a tap opens.
 */
public class ADBanner {

    private int adId;
    private String imgUrl;
    private String redirecUrl;

    public int getAdId() {
        return adId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getRedirecUrl() {
        return redirecUrl;
    }
}
