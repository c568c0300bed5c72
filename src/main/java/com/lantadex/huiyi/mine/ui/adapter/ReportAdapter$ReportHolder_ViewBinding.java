/*
 * Attaches ReportHolder's mReport field to the menu_report view when the holder is bound through
 * ButterKnife, and detaches it again on unbind.
 */
package com.lantadex.huiyi.mine.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.mine.widget.ReportMenu;

public class ReportAdapter$ReportHolder_ViewBinding<T extends ReportAdapter.ReportHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ReportAdapter$ReportHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if menu_report is missing or is not a ReportMenu; the quoted field name appears in
    // that error.
    target.mReport = Utils.findRequiredViewAsType(source, R.id.menu_report, "field 'mReport'", ReportMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mReport = null;

    this.target = null;
  }
}
