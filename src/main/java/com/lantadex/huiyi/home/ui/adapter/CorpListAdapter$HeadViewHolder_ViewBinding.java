/*
 * Binds the search box and clear icon of a CorpListAdapter.HeadViewHolder by id, checking each
 * view's class. unbind clears both fields and the target.
 */
package com.lantadex.huiyi.home.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class CorpListAdapter$HeadViewHolder_ViewBinding<T extends CorpListAdapter.HeadViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CorpListAdapter$HeadViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing et_search or iv_clear view throws with the field name, so the layout must contain
    // both.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.ivClear = null;

    this.target = null;
  }
}
