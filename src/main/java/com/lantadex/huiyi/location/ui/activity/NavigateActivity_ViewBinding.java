/*
 * ButterKnife binder that fills NavigateActivity's annotated view fields from a root view in its
 * constructor and clears them in unbind. Each lookup requires the id to exist and the view to
 * match the type, naming the field in the failure message. unbind works once; a second call throws
 * because target is nulled at the end.
 */
package com.lantadex.huiyi.location.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.ContentViewHolder;

public class NavigateActivity_ViewBinding<T extends NavigateActivity> implements Unbinder {
	protected T target;

	@UiThread
	public NavigateActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.mNavigate = Utils.findRequiredViewAsType(source, R.id.activity_navigate, "field 'mNavigate'", ContentViewHolder.class);
		target.mMap = Utils.findRequiredViewAsType(source, R.id.navigate_map, "field 'mMap'", MapView.class);
		target.mUse = Utils.findRequiredViewAsType(source, R.id.navigate_use, "field 'mUse'", TextView.class);
		target.mName = Utils.findRequiredViewAsType(source, R.id.navigate_hospital_name, "field 'mName'", TextView.class);
		target.mAddress = Utils.findRequiredViewAsType(source, R.id.navigate_hospital_address, "field 'mAddress'", TextView.class);
		target.mCall = Utils.findRequiredViewAsType(source, R.id.navigate_hospital_call, "field 'mCall'", ImageView.class);
		target.mDiDi = Utils.findRequiredViewAsType(source, R.id.navigate_didi, "field 'mDiDi'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// target doubles as the bound flag: non-null means the bindings are live.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		target.mNavigate = null;
		target.mMap = null;
		target.mUse = null;
		target.mName = null;
		target.mAddress = null;
		target.mCall = null;
		target.mDiDi = null;

		// Dropping target releases the activity and marks this binder as spent.
		this.target = null;
	}
}
