/*
 * Connects MuYingSearchSwitch's @BindView fields to views in its layout. The constructor looks up
 * each id in the source view and checks its type. unbind sets every field to null. The binding
 * holds a reference to the target until unbind runs, and a second unbind throws.
 */
package com.lantadex.huiyi.muying.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MuYingSearchSwitch_ViewBinding<T extends MuYingSearchSwitch> implements Unbinder {
  protected T target;

  @UiThread
  public MuYingSearchSwitch_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has a
    // different type. A layout without any one of these six ids therefore fails during
    // construction.
    target.mSearchHotList = Utils.findRequiredViewAsType(source, R.id.muying_search_hot_list, "field 'mSearchHotList'", TagFlowLayout.class);
    target.mSearchHot = Utils.findRequiredViewAsType(source, R.id.muying_search_hot, "field 'mSearchHot'", LinearLayout.class);
    target.mSearchClear = Utils.findRequiredViewAsType(source, R.id.muying_search_clear, "field 'mSearchClear'", TextView.class);
    target.mSearchHistoryList = Utils.findRequiredViewAsType(source, R.id.muying_search_history_list, "field 'mSearchHistoryList'", TagFlowLayout.class);
    target.mSearchHistory = Utils.findRequiredViewAsType(source, R.id.muying_search_history, "field 'mSearchHistory'", LinearLayout.class);
    target.mSearchResultList = Utils.findRequiredViewAsType(source, R.id.muying_search_result_list, "field 'mSearchResultList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchHotList = null;
    target.mSearchHot = null;
    target.mSearchClear = null;
    target.mSearchHistoryList = null;
    target.mSearchHistory = null;
    target.mSearchResultList = null;

    // Clearing target is what makes a later unbind call fail the check above.
    this.target = null;
  }
}
