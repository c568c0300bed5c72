/*
 * Binds the three views of the order screen to fields of a DidiOrderActivity when constructed, and
 * clears them again in unbind. Utils.findRequiredViewAsType throws from the constructor if any of
 * the three ids is missing from source or has another type.
 */
package com.lantadex.huiyi.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;

public class DidiOrderActivity_ViewBinding<T extends DidiOrderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DidiOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mDidiOrderList = Utils.findRequiredViewAsType(source, R.id.didi_order_list, "field 'mDidiOrderList'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.didi_order_refresh, "field 'mRefresh'", MaterialRefreshLayout.class);
    target.mDidiOrder = Utils.findRequiredViewAsType(source, R.id.didi_order_content, "field 'mDidiOrder'", ContentViewHolder.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDidiOrderList = null;
    target.mRefresh = null;
    target.mDidiOrder = null;

    this.target = null;
  }
}
