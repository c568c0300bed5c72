/*
 * ButterKnife binder for ReportStatusMenu: the constructor looks up the five annotated text views
 * in the source view and stores them on the target, and unbind clears them again.
 */
package com.lantadex.huiyi.mine.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class ReportStatusMenu_ViewBinding<T extends ReportStatusMenu> implements Unbinder {
  protected T target;

  @UiThread
  public ReportStatusMenu_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, naming the field in
    // the message.
    target.mTimeTop = Utils.findRequiredViewAsType(source, R.id.item_report_status_time_top, "field 'mTimeTop'", TextView.class);
    target.mTimeBottom = Utils.findRequiredViewAsType(source, R.id.item_report_status_time_bottom, "field 'mTimeBottom'", TextView.class);
    target.mTitleIcon = Utils.findRequiredViewAsType(source, R.id.item_report_status_title_icon, "field 'mTitleIcon'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_report_status_title, "field 'mTitle'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.item_report_status_desc, "field 'mDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTimeTop = null;
    target.mTimeBottom = null;
    target.mTitleIcon = null;
    target.mTitle = null;
    target.mDesc = null;

    // Clearing target is what makes a repeated unbind detectable.
    this.target = null;
  }
}
