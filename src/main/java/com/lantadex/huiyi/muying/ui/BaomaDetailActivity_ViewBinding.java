/*
 * Fills the list and refresh-layout fields of a BaomaDetailActivity from the root view, and clears
 * them. Each lookup requires a view with that id and the expected type, so a layout without it
 * fails at bind time and the message names the field. unbind sets both fields and the target to
 * null, and a second call throws IllegalStateException.
 */
package com.lantadex.huiyi.muying.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;

public class BaomaDetailActivity_ViewBinding<T extends BaomaDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public BaomaDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mBaomaDetailList = Utils.findRequiredViewAsType(source, R.id.baoma_detail_list, "field 'mBaomaDetailList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swip_refresh_layout, "field 'refreshLayout'", MaterialRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mBaomaDetailList = null;
        target.refreshLayout = null;

        this.target = null;
    }
}
