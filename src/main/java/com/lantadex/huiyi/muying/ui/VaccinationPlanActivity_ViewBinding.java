/*
 * Binds the vaccination plan screen's list, refresh layout and content holder by id onto the
 * target's fields, casting each to its field type and failing when a view is absent; unbind clears
 * the same three fields.
 */
package com.lantadex.huiyi.muying.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;

public class VaccinationPlanActivity_ViewBinding<T extends VaccinationPlanActivity> implements Unbinder {
	protected T target;

	@UiThread
	public VaccinationPlanActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
		target.swipRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swip_refresh_layout, "field 'swipRefreshLayout'", MaterialRefreshLayout.class);
		target.contentShowretry = Utils.findRequiredViewAsType(source, R.id.content_showretry, "field 'contentShowretry'", ContentViewHolder.class);
	}

	@Override
	@CallSuper public void unbind() {
		T target = this.target;
		// Throws on a second unbind, since the first call nulls target after clearing the three
		// fields.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.recycleView = null;
		target.swipRefreshLayout = null;
		target.contentShowretry = null;

		this.target = null;
	}
}
