/*
 * Looks up the search_head TextView in a title row and assigns it to the holder's tittleName field
 * through ButterKnife; unbind clears that field and the target, and throws if called again after
 * clearing.
 */
package com.lantadex.huiyi.search.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class SearchResTAdapter$HeadViewHolder_ViewBinding<T extends SearchResTAdapter.HeadViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchResTAdapter$HeadViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tittleName = Utils.findRequiredViewAsType(source, R.id.search_head, "field 'tittleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tittleName = null;

    // Clearing target last is what lets a repeated unbind reach the check above.
    this.target = null;
  }
}
