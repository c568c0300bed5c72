/*
 * Binds RecordFragment's list, refresh layout and content holder fields to the views with matching
 * ids inside source, and clears them again on unbind.
 */
package com.lantadex.huiyi.mine.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;

public class RecordFragment_ViewBinding<T extends RecordFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RecordFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is missing or of another type, so a layout without
    // these ids fails at bind time rather than later.
    target.mRecordList = Utils.findRequiredViewAsType(source, R.id.record_list, "field 'mRecordList'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.record_refresh, "field 'mRefresh'", MaterialRefreshLayout.class);
    target.mRecord = Utils.findRequiredViewAsType(source, R.id.record_content, "field 'mRecord'", ContentViewHolder.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind can run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecordList = null;
    target.mRefresh = null;
    target.mRecord = null;

    this.target = null;
  }
}
