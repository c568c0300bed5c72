/*
 * Wires the four view fields of RemindListActivity to their ids in the activity layout, and clears
 * them on unbind. Each lookup fails if the id is missing or the view has a different type, so the
 * layout must contain the refresh layout, the list, the no-data layout and the retry view. unbind
 * nulls the fields and its own target.
 */
package com.lantadex.huiyi.remind.ui.activity;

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

public class RemindListActivity_ViewBinding<T extends RemindListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RemindListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swip_refresh_layout, "field 'swipeRefreshLayout'", MaterialRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'noData'", LinearLayout.class);
    target.showRetry = Utils.findRequiredViewAsType(source, R.id.show_retry, "field 'showRetry'", ContentViewHolder.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.noData = null;
    target.showRetry = null;

    this.target = null;
  }
}
