/*
 * Connects ten views from the health data layout to the matching fields of a HealthyDataActivity
 * and releases them on unbind. The constructor looks up each id in source and casts the view to
 * the field's type. A required view that is missing or has another type stops binding with an
 * exception naming the field from its description string. unbind nulls every field and then its
 * own target, after which the activity holds no view from this binding.
 */
package com.lantadex.huiyi.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;

public class HealthyDataActivity_ViewBinding<T extends HealthyDataActivity> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread; target keeps a reference to the activity until unbind is called.
   */
  @UiThread
  public HealthyDataActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.reportYear = Utils.findRequiredViewAsType(source, R.id.report_year, "field 'reportYear'", TextView.class);
    target.reportMonth = Utils.findRequiredViewAsType(source, R.id.report_month, "field 'reportMonth'", TextView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_datalayout, "field 'noData'", LinearLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.addHealthData = Utils.findRequiredViewAsType(source, R.id.add_health_data, "field 'addHealthData'", TextView.class);
    target.activityHealthyData = Utils.findRequiredViewAsType(source, R.id.activity_healthy_data, "field 'activityHealthyData'", LinearLayout.class);
    target.swipeLayoutRefresh = Utils.findRequiredViewAsType(source, R.id.swipeLayout_refresh, "field 'swipeLayoutRefresh'", MaterialRefreshLayout.class);
    target.contentShowretry = Utils.findRequiredViewAsType(source, R.id.content_showretry, "field 'contentShowretry'", ContentViewHolder.class);
    target.reportYearIc = Utils.findRequiredViewAsType(source, R.id.report_year_ic, "field 'reportYearIc'", ImageView.class);
    target.reportMonthIc = Utils.findRequiredViewAsType(source, R.id.report_month_ic, "field 'reportMonthIc'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: after the first call target is null, so calling again
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.reportYear = null;
    target.reportMonth = null;
    target.noData = null;
    target.recycleView = null;
    target.addHealthData = null;
    target.activityHealthyData = null;
    target.swipeLayoutRefresh = null;
    target.contentShowretry = null;
    target.reportYearIc = null;
    target.reportMonthIc = null;

    this.target = null;
  }
}
