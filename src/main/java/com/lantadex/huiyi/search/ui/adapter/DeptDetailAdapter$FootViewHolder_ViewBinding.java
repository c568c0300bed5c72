/*
 * Binds the footer holder's single text field to its view in the inflated footer layout, and
 * clears it again on unbind. As in the row binding, target becomes null after the first unbind, so
 * a second call throws IllegalStateException.
 */
package com.lantadex.huiyi.search.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class DeptDetailAdapter$FootViewHolder_ViewBinding<T extends DeptDetailAdapter.FootViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DeptDetailAdapter$FootViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_detail_foot = Utils.findRequiredViewAsType(source, R.id.tv_detail_foot, "field 'tv_detail_foot'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_detail_foot = null;

    this.target = null;
  }
}
