/*
 * Carries every argument of a location-based navigate request, including the shared parameter map
 * and the AMapLocationClient that issued the request, from NavigationHelper.navigate until a fix
 * arrives. Each onLocationChanged call passes all stored values plus the AMapLocation to
 * NavigationHelper.navigateWithLocation, which fills the map, opens the page and destroys the
 * client. Because the client is destroyed inside the first callback, an instance serves a single
 * request. create and newInstance only construct a new object and keep no registry.
 */
package com.lantadex.huiyi.common.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.lantadex.huiyi.common.AppConfig;

import java.util.HashMap;

final class NavigationLocationListener implements AMapLocationListener {
    private final AppConfig cache;
    private final String fromLatitude;
    private final String fromLongitude;
    /**
     * Raw HashMap created by the navigate call; navigateWithLocation writes the from/to entries
     * straight into this same map object.
     */
    private final HashMap navigationParams;
    private final String endLatitude;
    private final String endLongitude;
    private final String endAddress;
    private final String endZhName;
    private final String bizType;
    /**
     * Used by navigateWithLocation for the permission checks and for opening the page.
     */
    private final Context context;
    /**
     * Kept so navigateWithLocation can stop and destroy the client that delivered this callback.
     */
    private final AMapLocationClient mLocationClient;

    private NavigationLocationListener(AppConfig cache, String fromLatitude,
                                       String fromLongitude,
                                       HashMap navigationParams, String endLatitude,
                                       String endLongitude, String endAddress,
                                       String endZhName, String bizType,
                                       Context context,
                                       AMapLocationClient mLocationClient) {
        this.cache = cache;
        this.fromLatitude = fromLatitude;
        this.fromLongitude = fromLongitude;
        this.navigationParams = navigationParams;
        this.endLatitude = endLatitude;
        this.endLongitude = endLongitude;
        this.endAddress = endAddress;
        this.endZhName = endZhName;
        this.bizType = bizType;
        this.context = context;
        this.mLocationClient = mLocationClient;
    }

    public static AMapLocationListener create(AppConfig cache, String fromLatitude, String
            fromLongitude, HashMap navigationParams, String endLatitude, String endLongitude, String
                                                      endAddress, String endZhName, String bizType, Context context, AMapLocationClient mLocationClient) {
        return newInstance(cache, fromLatitude, fromLongitude, navigationParams,
                endLatitude, endLongitude, endAddress, endZhName, bizType, context,
                mLocationClient);
    }

    private static AMapLocationListener newInstance(AppConfig cache, String fromLatitude,
                                                    String fromLongitude,
                                                    HashMap navigationParams, String endLatitude,
                                                    String endLongitude, String endAddress,
                                                    String endZhName,
                                                    String bizType, Context context, AMapLocationClient mLocationClient) {
        return new NavigationLocationListener(cache, fromLatitude, fromLongitude,
                navigationParams, endLatitude, endLongitude, endAddress, endZhName, bizType,
                context, mLocationClient);

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Null or failed locations are not filtered here; navigateWithLocation reports them with a
        // toast and still tears down the client.
        NavigationHelper.navigateWithLocation(cache, fromLatitude, fromLongitude,
                navigationParams, endLatitude, endLongitude, endAddress, endZhName, bizType, context, mLocationClient, amapLocation);
    }
}
