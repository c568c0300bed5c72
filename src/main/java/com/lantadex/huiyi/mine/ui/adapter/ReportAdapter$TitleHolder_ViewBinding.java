/*
 * Attaches TitleHolder's mTitle field to the item_home_title TextView when the holder is bound
 * through ButterKnife, and detaches it again on unbind.
 */
package com.lantadex.huiyi.mine.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class ReportAdapter$TitleHolder_ViewBinding<T extends ReportAdapter.TitleHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ReportAdapter$TitleHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if item_home_title is missing or is not a TextView; the quoted field name appears in
    // that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_home_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;

    this.target = null;
  }
}
