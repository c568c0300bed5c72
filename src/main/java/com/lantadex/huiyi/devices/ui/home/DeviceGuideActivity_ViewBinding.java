/*
 * Binds DeviceGuideActivity's checkbox and next button from a view tree by id, and clears them
 * again; unbind is meant to run once after construction.
 */
package com.lantadex.huiyi.devices.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class DeviceGuideActivity_ViewBinding<T extends DeviceGuideActivity> implements Unbinder
{
	protected T target;

	@UiThread
	public DeviceGuideActivity_ViewBinding(T target, View source)
	{
		this.target = target;

		// The required lookup throws if either id is missing or points at a view of the wrong
		// type.
		target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb, "field 'checkBox'", CheckBox.class);
		target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		T target = this.target;
		// A second unbind fails here because target was set to null the first time.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.checkBox = null;
		target.btnNext = null;

		this.target = null;
	}
}
