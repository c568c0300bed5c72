/*
 * Binds the refresh layout, content holder and list of TYSActivity by view id;
 * findRequiredViewAsType throws if a view is missing or has another type. unbind clears those
 * fields and then target, so a second call throws IllegalStateException.
 */
package com.lantadex.huiyi.news.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;

public class TYSActivity_ViewBinding<T extends TYSActivity> implements Unbinder {
	/**
	 * Holds the bound activity until unbind sets it to null.
	 */
	protected T target;

	@UiThread
	public TYSActivity_ViewBinding(T target, View source) {
		this.target = target;

		// These ids must match the @BindView ids on the activity's fields.
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", MaterialRefreshLayout.class);
		target.mContentViewHolder = Utils.findRequiredViewAsType(source, R.id.content_view_holder, "field 'mContentViewHolder'", ContentViewHolder.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.refreshLayout = null;
		target.mContentViewHolder = null;
		target.recyclerView = null;

		this.target = null;
	}
}
