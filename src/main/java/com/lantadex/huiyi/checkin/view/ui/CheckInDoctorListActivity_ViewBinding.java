/*
 * Binds the activity's three @BindView fields to views found in the source view by id, failing at
 * construction if any is missing or has the wrong type. unbind clears those fields and the stored
 * target, and a second unbind throws IllegalStateException, so it may be called only once per
 * binding.
 */
package com.lantadex.huiyi.checkin.view.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;

public class CheckInDoctorListActivity_ViewBinding<T extends CheckInDoctorListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CheckInDoctorListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.contentViewHolder = Utils.findRequiredViewAsType(source, R.id.content_view_holder, "field 'contentViewHolder'", ContentViewHolder.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.show_refresh, "field 'refreshLayout'", MaterialRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, which is how a repeated call is detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.contentViewHolder = null;
        target.refreshLayout = null;
        target.recyclerView = null;

        this.target = null;
    }
}
