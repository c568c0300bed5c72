/*
 * Binds ReportFragment's title, list, refresh layout and content holder fields to the views with
 * matching ids inside source, and clears them again on unbind.
 */
package com.lantadex.huiyi.mine.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;

public class ReportFragment_ViewBinding<T extends ReportFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ReportFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is missing or of another type, so a layout lacking
    // any of these four ids fails at bind time.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.report_title, "field 'mTitle'", TextView.class);
    target.mReportList = Utils.findRequiredViewAsType(source, R.id.report_list, "field 'mReportList'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh_report, "field 'mRefresh'", MaterialRefreshLayout.class);
    target.mViewHolder = Utils.findRequiredViewAsType(source, R.id.content_view_holder, "field 'mViewHolder'", ContentViewHolder.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind can run only once; a second call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mReportList = null;
    target.mRefresh = null;
    target.mViewHolder = null;

    this.target = null;
  }
}
