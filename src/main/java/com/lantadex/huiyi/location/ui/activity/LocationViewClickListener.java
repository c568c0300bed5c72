/*
 * View click listener that sends each click, with the clicked view, to the activity's
 * onRetryClick; it can only be built through create and holds the activity strongly.
 */
package com.lantadex.huiyi.location.ui.activity;

import android.view.View;

final class LocationViewClickListener implements View.OnClickListener {
	private final LocationActivity activity;

	private LocationViewClickListener(LocationActivity activity) {
		this.activity = activity;
	}

	public static View.OnClickListener create(LocationActivity activity) {
		return new LocationViewClickListener(activity);
	}

	@Override
	public void onClick(View view) {
		activity.onRetryClick(view);
	}
}
