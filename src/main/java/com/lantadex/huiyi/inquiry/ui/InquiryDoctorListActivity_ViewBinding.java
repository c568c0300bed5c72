/*
 * Butter Knife binding that fills the four view fields of InquiryDoctorListActivity from a source
 * view and clears them on unbind. The constructor must run before the activity touches those
 * views, and unbind may be called just once.
 */
package com.lantadex.huiyi.inquiry.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;

public class InquiryDoctorListActivity_ViewBinding<T extends InquiryDoctorListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public InquiryDoctorListActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws with a message naming the field if the id is missing or the view has
        // another type, so the layout must contain all four ids.
        target.contentHolder = Utils.findRequiredViewAsType(source, R.id.content_view_holder, "field 'contentHolder'", ContentViewHolder.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.show_refresh, "field 'refreshLayout'", MaterialRefreshLayout.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_datalayout, "field 'noDataLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.contentHolder = null;
        target.refreshLayout = null;
        target.recycleView = null;
        target.noDataLayout = null;

        this.target = null;
    }
}
