/*
 * Binds the list, the pull-to-refresh layout and the retry container of the record detail screen
 * to a HealthyDataDeatailActivity, and nulls them in unbind. The retry field is bound to id
 * activity_healthy_data_deatail as a ContentViewHolder.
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

public class HealthyDataDeatailActivity_ViewBinding<T extends HealthyDataDeatailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HealthyDataDeatailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", MaterialRefreshLayout.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.activity_healthy_data_deatail, "field 'retry'", ContentViewHolder.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleView = null;
    target.swipeLayout = null;
    target.retry = null;

    this.target = null;
  }
}
