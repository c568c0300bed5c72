/*
 * Binds the annotated view fields of SelectGroupActivity to views found by id under a given root
 * view, and clears them again on unbind. The constructor looks up each id with
 * findRequiredViewAsType, and unbind sets every bound field back to null and can run only once.
 */
package com.lantadex.huiyi.home.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;

public class SelectGroupActivity_ViewBinding<T extends SelectGroupActivity> implements Unbinder {
  /**
   * The activity whose fields are bound; unbind sets it to null, which marks the binding as
   * cleared.
   */
  protected T target;

  @UiThread
  public SelectGroupActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used in the failure message if the view is missing or has another
    // type.
    target.actBack = Utils.findRequiredViewAsType(source, R.id.act_back, "field 'actBack'", LinearLayout.class);
    target.corpactTittle = Utils.findRequiredViewAsType(source, R.id.corpact_tittle, "field 'corpactTittle'", TextView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", RecyclerView.class);
    target.activityCorplist = Utils.findRequiredViewAsType(source, R.id.activity_corplist, "field 'activityCorplist'", FrameLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", MaterialRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.mContentViewHolder = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentViewHolder'", ContentViewHolder.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.search_unfind, "field 'nodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.actBack = null;
    target.corpactTittle = null;
    target.searchView = null;
    target.activityCorplist = null;
    target.swipeLayout = null;
    target.etSearch = null;
    target.ivClear = null;
    target.mContentViewHolder = null;
    target.nodata = null;

    this.target = null;
  }
}
