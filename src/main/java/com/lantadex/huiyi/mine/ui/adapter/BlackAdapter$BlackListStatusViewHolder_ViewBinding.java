/*
 * Looks up the two header text views in a header view and stores them in the holder's mName and
 * mStatus fields, then clears them again on unbind.
 */
package com.lantadex.huiyi.mine.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class BlackAdapter$BlackListStatusViewHolder_ViewBinding<T extends BlackAdapter.BlackListStatusViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BlackAdapter$BlackListStatusViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source view or the view is not a
    // TextView. A layout without title_left or title_right therefore fails at bind time.
    target.mName = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'mName'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'mStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mName = null;
    target.mStatus = null;

    this.target = null;
  }
}
