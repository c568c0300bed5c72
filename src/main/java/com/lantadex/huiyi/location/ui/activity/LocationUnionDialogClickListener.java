/*
 * Dialog button listener that binds one UnionsBean when it is created and, on any button press,
 * hands that bean, the dialog and the button index to the activity's onSwitchDialogConfirm.
 */
package com.lantadex.huiyi.location.ui.activity;

import android.content.DialogInterface;

import com.lantadex.huiyi.location.entity.UnionsBean;

final class LocationUnionDialogClickListener implements DialogInterface.OnClickListener {
	private final LocationActivity activity;
	/**
	 * Fixed per instance, so confirming a different bean needs a new listener.
	 */
	private final UnionsBean bean;

	private LocationUnionDialogClickListener(LocationActivity activity, UnionsBean bean) {
		this.activity = activity;
		this.bean = bean;
	}

	public static DialogInterface.OnClickListener create(LocationActivity activity, UnionsBean bean) {
		return new LocationUnionDialogClickListener(activity, bean);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.onSwitchDialogConfirm(bean, dialog, which);
	}
}
