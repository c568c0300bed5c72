/*
 * AMap location callback that captures a MainActivity, a location client and a list when it is
 * created. With each new location it passes all three, plus the location, to the static
 * MainActivity.onLocationResult.
 */
package com.lantadex.huiyi.home.ui.activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

import java.util.List;

final class MainLocationListener implements AMapLocationListener {
  private final MainActivity activity;

  private final AMapLocationClient client;

  /**
   * Raw List, so its element type is set only by whoever calls create.
   */
  private final List list;

  private MainLocationListener(MainActivity activity, AMapLocationClient client, List list) {
    this.activity = activity;
    this.client = client;
    this.list = list;
  }

  @Override
  public void onLocationChanged(AMapLocation location) {
    MainActivity.onLocationResult(activity, client, list, location);
  }

  public static AMapLocationListener create(MainActivity activity, AMapLocationClient client,
      List list) {
    return new MainLocationListener(activity, client, list);
  }
}
