/*
 * AMapLocationListener that forwards each location update, together with the AMapLocationClient
 * captured at create, to onLocationResult on one SplashActivity.
 */
package com.lantadex.huiyi.home.ui.activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

final class SplashActivityLocationListener implements AMapLocationListener {
    private final SplashActivity activity;
    private final AMapLocationClient client;

    private SplashActivityLocationListener(SplashActivity activity, AMapLocationClient client) {
        this.activity = activity;
        this.client = client;
    }

    /**
     * The client is captured at creation because onLocationChanged receives only the location.
     * This lets onLocationResult act on that same client object. Each call builds a new listener
     * tied to one activity and one client.
     */
    public static AMapLocationListener create(SplashActivity activity, AMapLocationClient client) {
        return new SplashActivityLocationListener(activity, client);
    }

    private static AMapLocationListener newInstance(SplashActivity activity, AMapLocationClient client) {
        return new SplashActivityLocationListener(activity, client);
    }

    /**
     * The location is passed on unchanged, including a null value, and the client always comes
     * first in the argument order.
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        this.activity.onLocationResult(this.client, location);
    }
}
