package com.lantadex.huiyi.location.entity;

/**
 * Where a hospital is, one entry of the corp-locations config (keyed by corp id).
 */
public class NavigateData {
    private String name;
    private String address;
    private String tel;
    /** [longitude, latitude] */
    private double[] lonLat;
    /** 1 when a ride can be called to the hospital. */
    private int arrangeCar;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getTel() {
        return tel;
    }

    public double[] getLonLat() {
        return lonLat;
    }

    public int getArrangeCar() {
        return arrangeCar;
    }
}
