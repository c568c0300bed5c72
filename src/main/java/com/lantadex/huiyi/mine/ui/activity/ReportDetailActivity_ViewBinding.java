/*
 * Fills ReportDetailActivity's report RecyclerView field from the inflated layout by resource ID,
 * and unbind clears it. A second unbind throws because the target is already null.
 */
package com.lantadex.huiyi.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class ReportDetailActivity_ViewBinding<T extends ReportDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReportDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mReports = Utils.findRequiredViewAsType(source, R.id.report_detail_list, "field 'mReports'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mReports = null;

    this.target = null;
  }
}
