/*
 * Connects InspectionRecordActivity's mInspectionRecordList to the RecyclerView with id
 * inspection_record_list inside the given view, and fails if that view is absent; unbind clears
 * the field again.
 */
package com.lantadex.huiyi.muying.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class InspectionRecordActivity_ViewBinding<T extends InspectionRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InspectionRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mInspectionRecordList = Utils.findRequiredViewAsType(source, R.id.inspection_record_list, "field 'mInspectionRecordList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mInspectionRecordList = null;

    this.target = null;
  }
}
