/*
 * Binds MuYingSearchActivity's search bar and search switch from source into its fields, throwing
 * with the named field if either id is absent or has the wrong type. unbind nulls both fields and
 * target, so a second call throws IllegalStateException.
 */
package com.lantadex.huiyi.muying.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.search.CommonSearchView;
import com.lantadex.huiyi.muying.widget.MuYingSearchSwitch;

public class MuYingSearchActivity_ViewBinding<T extends MuYingSearchActivity> implements Unbinder {
	protected T target;

	@UiThread
	public MuYingSearchActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.muying_search_bar, "field 'mSearchBar'", CommonSearchView.class);
		target.mSearchSwitch = Utils.findRequiredViewAsType(source, R.id.muying_search_switch, "field 'mSearchSwitch'", MuYingSearchSwitch.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A null target means unbind has already run once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mSearchBar = null;
		target.mSearchSwitch = null;

		this.target = null;
	}
}
