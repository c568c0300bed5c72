/*
 * Links the footer holder's single text view to its layout child and clears it again; unbind nulls
 * the target, so a second call throws.
 */
package com.lantadex.huiyi.search.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class DocDetailAdapter$FootViewHolder_ViewBinding<T extends DocDetailAdapter.FootViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DocDetailAdapter$FootViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the footer layout has no view with this id or it is not a TextView.
    target.tv_detail_foot = Utils.findRequiredViewAsType(source, R.id.tv_detail_foot, "field 'tv_detail_foot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_detail_foot = null;

    this.target = null;
  }
}
