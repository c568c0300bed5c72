/*
 * Binds six views from the layout rooted at source to the matching fields of a
 * HomeBottomServiceActivity, and clears those fields again on unbind. The constructor looks each
 * view up by resource id and casts it to the field's type. The quoted field name is passed along
 * so that a missing or wrongly typed view can be reported by field. unbind must come after
 * construction and only once, because it drops the target it works on.
 */
package com.lantadex.huiyi.home.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;

public class HomeBottomServiceActivity_ViewBinding<T extends HomeBottomServiceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HomeBottomServiceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.home_bottom_service_back, "field 'mBack'", TextView.class);
    target.mSearchIcon = Utils.findRequiredViewAsType(source, R.id.home_bottom_service_search_icon, "field 'mSearchIcon'", TextView.class);
    // mSearch is looked up with no cast because the field is a plain View.
    target.mSearch = Utils.findRequiredView(source, R.id.home_bottom_service_search, "field 'mSearch'");
    target.mSearchList = Utils.findRequiredViewAsType(source, R.id.home_bottom_service_list, "field 'mSearchList'", RecyclerView.class);
    target.mBottomService = Utils.findRequiredViewAsType(source, R.id.home_bottom_service_content, "field 'mBottomService'", ContentViewHolder.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.home_bottom_service_refresh, "field 'mRefresh'", MaterialRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null here and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mSearchIcon = null;
    target.mSearch = null;
    target.mSearchList = null;
    target.mBottomService = null;
    target.mRefresh = null;

    // Dropping the target marks this binding as used up and releases the activity.
    this.target = null;
  }
}
