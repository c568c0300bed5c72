/*
 * Binds GuideDeviceActivity's list and down indicator by id in the constructor, naming the field
 * in the error if a view is missing or mistyped. unbind clears both fields and then its own
 * target, so a second unbind throws IllegalStateException.
 */
package com.lantadex.huiyi.devices.ui.glucosemeter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class GuideDeviceActivity_ViewBinding<T extends GuideDeviceActivity> implements Unbinder {
	protected T target;

	@UiThread
	public GuideDeviceActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
		target.btnDown = Utils.findRequiredViewAsType(source, R.id.btn_down, "field 'btnDown'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.recycleView = null;
		target.btnDown = null;
		this.target = null;
	}
}
