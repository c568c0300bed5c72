/*
 * Looks up the four views that BillDataActivity needs, namely the refresh layout, the retry
 * holder, the list and the no-data layout, by id under the given root and stores them on the
 * activity; unbind nulls each one and then the target.
 */
package com.lantadex.huiyi.mine.ui.activity;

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

public class BillDataActivity_ViewBinding<T extends BillDataActivity> implements Unbinder {
    protected T target;

    @UiThread
    public BillDataActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, so a layout missing
        // any of these views fails here rather than later in initViews.
        target.showRefresh = Utils.findRequiredViewAsType(source, R.id.show_refresh, "field 'showRefresh'", MaterialRefreshLayout.class);
        target.billDataShowretry = Utils.findRequiredViewAsType(source, R.id.bill_data_showretry, "field 'billDataShowretry'", ContentViewHolder.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.no_datalayout, "field 'noData'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already cleared and throws instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.showRefresh = null;
        target.billDataShowretry = null;
        target.recycleView = null;
        target.noData = null;

        this.target = null;
    }
}
