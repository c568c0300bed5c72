/*
 * Fills the single text field of a CorpDetailAdapter.FootViewHolder from its item view by resource
 * id, and clears it again in unbind.
 */
package com.lantadex.huiyi.search.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class CorpDetailAdapter$FootViewHolder_ViewBinding<T extends CorpDetailAdapter.FootViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CorpDetailAdapter$FootViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup is required, so a footer layout without this TextView throws when the holder is
    // built.
    target.tv_detail_foot = Utils.findRequiredViewAsType(source, R.id.tv_detail_foot, "field 'tv_detail_foot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_detail_foot = null;

    this.target = null;
  }
}
