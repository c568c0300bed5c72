/*
 * Binds the message fragment's views to its fields with Butter Knife. The constructor looks up the
 * title bar, refresh layout, content holder and type list in the given root view and assigns them
 * to the fragment's fields. unbind sets those fields and its own target to null, so a second
 * unbind throws.
 */
package com.lantadex.huiyi.message.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;

/**
 * Binds the title bar, the refresh layout, the content holder and the type list of the message
 * tab onto the fragment's fields; unbind nulls them again.
 */
public class MessageFragment_ViewBinding<T extends MessageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MessageFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing from source, and the description string names
    // the field in that error.
    target.titleBar = Utils.findRequiredView(source, R.id.message_title_bar, "field 'titleBar'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", MaterialRefreshLayout.class);
    target.contentViewHolder = Utils.findRequiredViewAsType(source, R.id.content_view_holder, "field 'contentViewHolder'", ContentViewHolder.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.refreshLayout = null;
    target.contentViewHolder = null;
    target.recyclerView = null;

    // Clearing target releases the fragment and makes any further unbind throw.
    this.target = null;
  }
}
