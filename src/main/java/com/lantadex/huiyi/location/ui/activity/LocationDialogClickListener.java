/*
 * Dialog button listener that forwards the dialog and the pressed button index, unchanged, to the
 * activity's onExitDialogCancel; it can only be built through create and holds the activity
 * strongly.
 */
package com.lantadex.huiyi.location.ui.activity;

import android.content.DialogInterface;

final class LocationDialogClickListener implements DialogInterface.OnClickListener {
	private final LocationActivity activity;

	private LocationDialogClickListener(LocationActivity activity) {
		this.activity = activity;
	}

	public static DialogInterface.OnClickListener create(LocationActivity activity) {
		return new LocationDialogClickListener(activity);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.onExitDialogCancel(dialog, which);
	}
}
