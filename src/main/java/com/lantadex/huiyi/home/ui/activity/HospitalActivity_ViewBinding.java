/*
 * Binds twelve views from the layout rooted at source to the matching fields of a
 * HospitalActivity, and clears them on unbind. The constructor looks each view up by resource id
 * and casts it to the field's type, using the quoted field name when a view is missing or has the
 * wrong type. The fields must be set before the activity's initViews touches them, and unbind must
 * be called at most once.
 */
package com.lantadex.huiyi.home.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.common.widget.banner.BannerSwipeToRefresh;

public class HospitalActivity_ViewBinding<T extends HospitalActivity> implements Unbinder {
  /**
   * Holds the activity whose fields are filled in; unbind sets it to null, so it is non-null only
   * between construction and unbind.
   */
  protected T target;

  @UiThread
  public HospitalActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    // The refresh view is cast to BannerSwipeToRefresh, so the layout must declare that type for
    // hospital_refresh.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.hospital_refresh, "field 'mRefresh'", BannerSwipeToRefresh.class);
    target.mContentViewHolder = Utils.findRequiredViewAsType(source, R.id.content_view_holder, "field 'mContentViewHolder'", ContentViewHolder.class);
    target.mFunctions = Utils.findRequiredViewAsType(source, R.id.hospital_functions, "field 'mFunctions'", RecyclerView.class);
    target.mToorBar = Utils.findRequiredViewAsType(source, R.id.hospital_toolbar, "field 'mToorBar'", Toolbar.class);
    target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.hospital_collapsing_toolbar, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.hospital_appbar, "field 'mAppBar'", AppBarLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.hospital_pic, "field 'mBanner'", ImageView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.hospital_toolbar_back, "field 'mBack'", TextView.class);
    target.mSearchIcon = Utils.findRequiredViewAsType(source, R.id.hospital_toolbar_search_icon, "field 'mSearchIcon'", TextView.class);
    target.mSearchTitle = Utils.findRequiredViewAsType(source, R.id.hospital_toolbar_search_title, "field 'mSearchTitle'", TextView.class);
    // mSearch is looked up with no cast because the activity only needs it as a click target.
    target.mSearch = Utils.findRequiredView(source, R.id.hospital_toolbar_search, "field 'mSearch'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.coordinator = null;
    target.mRefresh = null;
    target.mContentViewHolder = null;
    target.mFunctions = null;
    target.mToorBar = null;
    target.mCollapsingToolbar = null;
    target.mAppBar = null;
    target.mBanner = null;
    target.mBack = null;
    target.mSearchIcon = null;
    target.mSearchTitle = null;
    target.mSearch = null;

    // Clearing target marks the binding as used up and stops it from holding the activity.
    this.target = null;
  }
}
