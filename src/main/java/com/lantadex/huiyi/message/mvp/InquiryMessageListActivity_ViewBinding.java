/*
 * Connects the activity's two annotated view fields to views in the inflated layout, and
 * disconnects them again. The constructor looks up each view by id and type and fails if one is
 * missing. unbind clears the fields so the activity no longer holds the views.
 */
package com.lantadex.huiyi.message.mvp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.ContentViewHolder;

public class InquiryMessageListActivity_ViewBinding<T extends InquiryMessageListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InquiryMessageListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.contentViewHolder = Utils.findRequiredViewAsType(source, R.id.content_view_holder, "field 'contentViewHolder'", ContentViewHolder.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentViewHolder = null;
    target.recyclerView = null;
  }
}
