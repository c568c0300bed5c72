package com.lantadex.huiyi.common.api.entity;

/**
 * Visit counts of one tracking point: page views and unique visitors.
 */
public class SPMData {

    private int pv;
    private int uv;

    public int getPv() {
        return pv;
    }

    public int getUv() {
        return uv;
    }
}
