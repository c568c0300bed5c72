/*
 * Connects LoveRemindActivity's mLoveRemindList to the RecyclerView with id love_remind_list
 * inside the given view, and fails if that view is missing; unbind nulls both the field and the
 * target.
 */
package com.lantadex.huiyi.muying.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class LoveRemindActivity_ViewBinding<T extends LoveRemindActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoveRemindActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mLoveRemindList = Utils.findRequiredViewAsType(source, R.id.love_remind_list, "field 'mLoveRemindList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target was already cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoveRemindList = null;

    this.target = null;
  }
}
