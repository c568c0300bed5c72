/*
 * Raw RxJava Consumer that hands each emitted value to the activity's onCitysLoaded, holding the
 * activity strongly.
 */
package com.lantadex.huiyi.location.ui.activity;

import com.lantadex.huiyi.common.api.response.CitysData;

import io.reactivex.functions.Consumer;

final class LocationCitysLoadListener implements Consumer {
	private final LocationActivity activity;

	private LocationCitysLoadListener(LocationActivity activity) {
		this.activity = activity;
	}

	public static Consumer create(LocationActivity activity) {
		return new LocationCitysLoadListener(activity);
	}

	@Override
	public void accept(Object citysData) throws Exception {
		// The cast throws ClassCastException if the stream emits anything other than CitysData.
		activity.onCitysLoaded((CitysData) citysData);
	}
}
