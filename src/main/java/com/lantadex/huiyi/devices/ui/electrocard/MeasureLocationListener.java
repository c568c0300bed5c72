/*
 * Adapts AMap location callbacks to ElectrocardMeasureActivity: each onLocationChanged is
 * forwarded to onLocationResult with the client stored at creation, so the activity knows which
 * client reported.
 */
package com.lantadex.huiyi.devices.ui.electrocard;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

final class MeasureLocationListener implements AMapLocationListener {
  private final ElectrocardMeasureActivity activity;
  private final AMapLocationClient client;

  private MeasureLocationListener(ElectrocardMeasureActivity activity, AMapLocationClient client) {
    this.activity = activity;
    this.client = client;
  }

  public static AMapLocationListener create(ElectrocardMeasureActivity activity, AMapLocationClient client) {
    return new MeasureLocationListener(activity, client);
  }

  @Override public void onLocationChanged(AMapLocation location) {
    activity.onLocationResult(client, location);
  }
}
