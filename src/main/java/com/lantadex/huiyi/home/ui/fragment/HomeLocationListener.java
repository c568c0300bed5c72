/*
 * Location callback that carries values captured when it is created: a city string, a city code,
 * an int type and the AMapLocationClient it belongs to. When a location arrives, all four plus the
 * new AMapLocation go together to HomeFragment.onLocationResult, so that method sees the request
 * context and the client alongside the result.
 */
package com.lantadex.huiyi.home.ui.fragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

final class HomeLocationListener implements AMapLocationListener {
  private final HomeFragment fragment;

  private final String city;

  private final String cityCode;

  private final int type;

  private final AMapLocationClient locationClient;

  private HomeLocationListener(HomeFragment fragment, String city, String cityCode, int type,
      AMapLocationClient locationClient) {
    this.fragment = fragment;
    this.city = city;
    this.cityCode = cityCode;
    this.type = type;
    this.locationClient = locationClient;
  }

  @Override
  public void onLocationChanged(AMapLocation location) {
    fragment.onLocationResult(city,cityCode,type,locationClient,location);
  }

  public static AMapLocationListener create(HomeFragment fragment, String city, String cityCode,
      int type, AMapLocationClient locationClient) {
    return new HomeLocationListener(fragment,city,cityCode,type,locationClient);
  }
}
