/*
 * Binds SwitchArchiveActivity's content holder, refresh layout and recycler view from the source
 * view by ID, each lookup failing when the view is missing or of another type. unbind() nulls
 * those fields and then drops the target, so a second unbind() throws IllegalStateException.
 */
package com.lantadex.huiyi.devices.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;

public class SwitchArchiveActivity_ViewBinding<T extends SwitchArchiveActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SwitchArchiveActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.contentViewHolder = Utils.findRequiredViewAsType(source, R.id.content_view_holder, "field 'contentViewHolder'", ContentViewHolder.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", MaterialRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // No listeners were attached in the constructor, so clearing the three fields is all unbind()
    // has to undo.
    target.contentViewHolder = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    this.target = null;
  }
}
