/*
 * Fills and clears the seven view fields of a DepartmentSelectActivity. The constructor looks each
 * view up by id under source and casts it to the field's type with Utils.findRequiredViewAsType,
 * which fails with the quoted field name when a view is missing. unbind nulls the same fields and
 * the stored target. Calling unbind a second time throws.
 */
package com.lantadex.huiyi.hospital.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.common.widget.search.CommonSearchView;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;

public class DepartmentSelectActivity_ViewBinding<T extends DepartmentSelectActivity> implements Unbinder {
  /**
   * Activity whose fields are bound; null once unbind has run.
   */
  protected T target;

  @UiThread
  public DepartmentSelectActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mFirstLevel = Utils.findRequiredViewAsType(source, R.id.first_level_department_select, "field 'mFirstLevel'", RecyclerView.class);
    target.mSecondLevel = Utils.findRequiredViewAsType(source, R.id.second_level_department_select, "field 'mSecondLevel'", RecyclerView.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search_department_select, "field 'mSearch'", CommonSearchView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_department_select, "field 'mRefresh'", MaterialRefreshLayout.class);
    target.mDepartmentSelect = Utils.findRequiredViewAsType(source, R.id.content_department_select, "field 'mDepartmentSelect'", ContentViewHolder.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_department_select, "field 'mTitle'", TextView.class);
    target.mDepartSelect = Utils.findRequiredViewAsType(source, R.id.depart_select_department_select, "field 'mDepartSelect'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFirstLevel = null;
    target.mSecondLevel = null;
    target.mSearch = null;
    target.mRefresh = null;
    target.mDepartmentSelect = null;
    target.mTitle = null;
    target.mDepartSelect = null;

    // Clearing target marks the bindings as released, which the check above relies on.
    this.target = null;
  }
}
