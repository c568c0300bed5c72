package com.lantadex.huiyi.location.ui.activity;

import android.view.View;

/**
 * Adapts a view click into LocationActivity.onLocationRetry with the clicked view. It keeps a strong
 * reference to the activity.
 */
final class LocationRetryClickListener implements View.OnClickListener {
	private final LocationActivity activity;

	private LocationRetryClickListener(LocationActivity activity) {
		this.activity = activity;
	}

	public static View.OnClickListener create(LocationActivity activity) {
		return new LocationRetryClickListener(activity);
	}

	@Override
	public void onClick(View view) {
		activity.onLocationRetry(view);
	}
}
