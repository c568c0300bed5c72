/*
 * Wires the three view fields of BaseChoiceDialog to their views in the inflated layout, and
 * clears them again on unbind. The constructor looks up each id in the source view and fails if a
 * view is missing or has a different type. unbind nulls the fields and its own target.
 */
package com.lantadex.huiyi.recharge.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class BaseChoiceDialog_ViewBinding<T extends BaseChoiceDialog> implements Unbinder {
  protected T target;

  @UiThread
  public BaseChoiceDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.dialog_base_choose_title, "field 'mTitle'", TextView.class);
    target.mDismiss = Utils.findRequiredViewAsType(source, R.id.dialog_base_choose_dismiss, "field 'mDismiss'", ImageView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.dialog_base_choose_list, "field 'mList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mDismiss = null;
    target.mList = null;

    this.target = null;
  }
}
