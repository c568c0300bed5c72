/*
 * Binds DeviceHistoryActivity's recycler view from the given view tree by id and sets it to null
 * on unbind; a second unbind throws because target is already cleared.
 */
package com.lantadex.huiyi.devices.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class DeviceHistoryActivity_ViewBinding<T extends DeviceHistoryActivity> implements Unbinder
{
	protected T target;

	@UiThread
	public DeviceHistoryActivity_ViewBinding(T target, View source)
	{
		this.target = target;

		// Throws when the id is absent or not a RecyclerView, so a layout mismatch shows up at
		// bind time.
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.recyclerView = null;

		this.target = null;
	}
}
