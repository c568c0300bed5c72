package com.lantadex.huiyi.location.ui.activity;

import io.reactivex.functions.Consumer;

/**
 * A raw Consumer whose cast requires the stream to deliver a Throwable. The error goes to
 * onCitysError.
 */
final class LocationErrorListener implements Consumer {
	private final LocationActivity activity;

	private LocationErrorListener(LocationActivity activity) {
		this.activity = activity;
	}

	public static Consumer create(LocationActivity activity) {
		return new LocationErrorListener(activity);
	}

	@Override
	public void accept(Object throwable) throws Exception {
		activity.onCitysError((Throwable) throwable);
	}
}
