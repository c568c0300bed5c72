/*
 * Shows a guide screen before the device home screen, with a checkbox that hides the guide on
 * later visits. readIntentExtras checks the stored flag first and, when it is set, forwards
 * straight to NewDeviceHomeActivity and finishes. Otherwise the next button, bound with a tracking
 * tag, leads on.
 */
package com.lantadex.huiyi.devices.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.BaseActivity;

@Router("devices")
public class DeviceGuideActivity extends BaseActivity
{
	/**
	 * Mirrors the checkbox state; the flag stored in AppConfig is what decides whether the guide
	 * is skipped.
	 */
	boolean checked;

	@BindView(R.id.cb)
	CheckBox checkBox;

	@BindView(R.id.btn_next)
	TextView btnNext;

	@Override
	protected int getLayoutResId()
	{
		return R.layout.activity_device_guide;
	}

	@Override
	protected void readIntentExtras()
	{
		super.readIntentExtras();
		// Skip the guide when the user chose not to see it again
		if (AppConfig.getInstance().isDeviceGuideHidden())
		{
			NewDeviceHomeActivity.launch(this);
			finish();
		}
	}

	@Override
	protected void initViews()
	{
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				checked = isChecked;
				// Written on every toggle, so unchecking before leaving shows the guide again next
				// time.
				AppConfig.getInstance().setDeviceGuideHidden(checked);
			}
		});

		SpmFactory.createViewSpm()
				.setSpm("android.deviceGuide.btn.ok")
				.setOnClickListener(DeviceGuideClickListener.create(this))
				.bindTo(btnNext);
	}

	@Override
	protected void loadInitialData()
	{
	}

	public static void launch(Activity activity)
	{
		activity.startActivity(new Intent(activity, DeviceGuideActivity.class));
	}

	final void onNextClick(View view)
	{
		// finish removes the guide, so Back from the device home does not return here.
		NewDeviceHomeActivity.launch(this);
		finish();
	}
}
