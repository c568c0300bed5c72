/*
 * Finds the content holder and recycler view by id inside the given view and assigns them to the
 * activity's fields. unbind nulls them and the target.
 */
package com.lantadex.huiyi.home.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.ContentViewHolder;

public class HospitalSelectActivity_ViewBinding<T extends HospitalSelectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HospitalSelectActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails when the id is missing or of another type; the string names the field in that failure.
    target.mContentViewHolder = Utils.findRequiredViewAsType(source, R.id.content_view_holder, "field 'mContentViewHolder'", ContentViewHolder.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise repeat work on a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContentViewHolder = null;
    target.recyclerView = null;

    this.target = null;
  }
}
