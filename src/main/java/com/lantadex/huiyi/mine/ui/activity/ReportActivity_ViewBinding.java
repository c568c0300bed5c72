/*
 * Fills ReportActivity's tab layout and pager fields from the inflated layout by resource ID, and
 * unbind sets both back to null. A binding holds its activity from construction until unbind.
 */
package com.lantadex.huiyi.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class ReportActivity_ViewBinding<T extends ReportActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReportActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mReportTabs = Utils.findRequiredViewAsType(source, R.id.report_tabs, "field 'mReportTabs'", TabLayout.class);
    target.mReportViewPager = Utils.findRequiredViewAsType(source, R.id.report_viewpager, "field 'mReportViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so a repeated call throws instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mReportTabs = null;
    target.mReportViewPager = null;

    this.target = null;
  }
}
