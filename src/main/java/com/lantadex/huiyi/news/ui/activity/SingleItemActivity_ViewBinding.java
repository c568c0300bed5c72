/*
 * Binds the refresh layout, content holder and RecyclerView of SingleItemActivity from the
 * inflated layout, and later clears them again. findRequiredViewAsType fails when an id is missing
 * or has the wrong type, and its message names the field. unbind nulls the same three fields and
 * then the target, so a second call throws IllegalStateException instead of silently doing
 * nothing.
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

public class SingleItemActivity_ViewBinding<T extends SingleItemActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SingleItemActivity_ViewBinding(T target, View source) {
        this.target = target;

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
