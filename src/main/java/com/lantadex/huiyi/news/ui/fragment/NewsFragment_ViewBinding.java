/*
 * Butter Knife binding: the constructor looks up three views by id in the fragment's root view and
 * stores them into the fragment's fields. unbind clears those fields and then its own target
 * reference. Unbind must run at most once per binding.
 */
package com.lantadex.huiyi.news.ui.fragment;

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
 * Binds the refresh layout, the content holder and the list of the news tab onto the fragment's
 * fields; unbind nulls them again.
 */
public class NewsFragment_ViewBinding<T extends NewsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing from the layout or the view has
    // another type. The quoted text names the field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", MaterialRefreshLayout.class);
    target.mContentViewHolder = Utils.findRequiredViewAsType(source, R.id.content_view_holder, "field 'mContentViewHolder'", ContentViewHolder.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the last step below sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.mContentViewHolder = null;
    target.recyclerView = null;

    this.target = null;
  }
}
