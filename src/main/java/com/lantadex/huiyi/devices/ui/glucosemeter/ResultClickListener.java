/*
 * Adapts a GlucoseMeterResultActivity to a click listener: each click is forwarded with its view
 * to the activity's openAppSettings method, and instances come only from the static of factory.
 */
package com.lantadex.huiyi.devices.ui.glucosemeter;

import android.view.View;

final class ResultClickListener implements View.OnClickListener
{
	private final GlucoseMeterResultActivity activity;

	private ResultClickListener(GlucoseMeterResultActivity activity)
	{
		this.activity = activity;
	}

	public static View.OnClickListener of(GlucoseMeterResultActivity activity)
	{
		return new ResultClickListener(activity);
	}

	@Override public void onClick(View view)
	{
		activity.openAppSettings(view);
	}
}
