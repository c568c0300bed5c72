/*
 * Forwards each AMap location update, unchanged, to the finished-measurement activity's
 * handleLocation, so that activity need not implement the listener itself; instances come only
 * from the static create factory.
 */
package com.lantadex.huiyi.devices.ui.fetalheart;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

final class FetalHeartLocationListener implements AMapLocationListener{

    private final FetalHeartMeasureFinishedActivity activity;

    private FetalHeartLocationListener(FetalHeartMeasureFinishedActivity activity){
        this.activity = activity;
    }

    public static AMapLocationListener create(FetalHeartMeasureFinishedActivity activity){
        return new FetalHeartLocationListener(activity);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        activity.handleLocation(aMapLocation);
    }
}
