package com.lantadex.huiyi.location.ui.activity;

import android.view.View;

/**
 * Adapts a view click into LocationActivity.openPermissionSettings with the clicked view. It keeps a strong
 * reference to the activity.
 */
final class LocationActionClickListener implements View.OnClickListener {
	private final LocationActivity activity;

	private LocationActionClickListener(LocationActivity activity) {
		this.activity = activity;
	}

	public static View.OnClickListener create(LocationActivity activity) {
		return new LocationActionClickListener(activity);
	}

	@Override
	public void onClick(View view) {
		activity.openPermissionSettings(view);
	}
}
