/*
 * Routes AMap location updates to WeightResultActivity.handleLocation. initLocation registers a
 * fresh instance on each new client, so every periodic fix or failure reaches the activity's
 * handling.
 */
package com.lantadex.huiyi.devices.ui.weight;

import com.amap.api.location.AMapLocationListener;

final class LocationListener implements com.amap.api.location.AMapLocationListener{

    private final WeightResultActivity activity;

    private LocationListener(WeightResultActivity activity) {
        this.activity = activity;
    }

    public static AMapLocationListener of(WeightResultActivity activity) {
        return new LocationListener(activity);
    }

    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
        activity.handleLocation(aMapLocation);
    }
}
