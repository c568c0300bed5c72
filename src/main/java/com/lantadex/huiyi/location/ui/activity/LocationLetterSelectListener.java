package com.lantadex.huiyi.location.ui.activity;

import com.lantadex.huiyi.location.other.SideBar;

/**
 * Passes each letter touched on the SideBar to the activity through scrollToLetter, one call per
 * letter change.
 */
final class LocationLetterSelectListener implements SideBar.OnTouchingLetterChangedListener {
	private final LocationActivity activity;

	private LocationLetterSelectListener(LocationActivity activity) {
		this.activity = activity;
	}

	public static SideBar.OnTouchingLetterChangedListener create(LocationActivity activity) {
		return new LocationLetterSelectListener(activity);
	}

	@Override
	public void onTouchingLetterChanged(String string) {
		activity.scrollToLetter(string);
	}
}
