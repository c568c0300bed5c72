/*
 * Binds the three views of MuYingIndexActivity's layout into its fields, and clears them again
 * later. The constructor looks up each id in source and casts it to the field's type, failing with
 * the quoted field name if a view is missing. unbind nulls the fields and drops target, so a
 * second unbind throws.
 */
package com.lantadex.huiyi.muying.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.IconFontView;

public class MuYingIndexActivity_ViewBinding<T extends MuYingIndexActivity> implements Unbinder {
	protected T target;

	@UiThread
	public MuYingIndexActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.mBack = Utils.findRequiredViewAsType(source, R.id.muying_back, "field 'mBack'", IconFontView.class);
		target.mBaoma = Utils.findRequiredViewAsType(source, R.id.muying_baoma, "field 'mBaoma'", TextView.class);
		target.mMuYingList = Utils.findRequiredViewAsType(source, R.id.muying_list, "field 'mMuYingList'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A null target means unbind has already run.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mBack = null;
		target.mBaoma = null;
		target.mMuYingList = null;

		this.target = null;
	}
}
