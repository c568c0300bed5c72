package com.lantadex.huiyi.location.ui.activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

/**
 * Passes every location update from the AMap client to the activity through handleLocation,
 * unchanged.
 */
final class LocationChangeListener implements AMapLocationListener {
	private final LocationActivity activity;

	private LocationChangeListener(LocationActivity activity) {
		this.activity = activity;
	}

	public static AMapLocationListener create(LocationActivity activity) {
		return new LocationChangeListener(activity);
	}

	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		activity.handleLocation(aMapLocation);
	}
}
