/*
 * Wires DeviceListActivity's ContentViewHolder and RecyclerView fields to their views by id, and
 * clears them again in unbind. findRequiredViewAsType fails at once if an id is missing or is
 * bound to another view type.
 */
package com.lantadex.huiyi.devices.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.ContentViewHolder;

public class DeviceListActivity_ViewBinding<T extends DeviceListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DeviceListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.contentViewHolder = Utils.findRequiredViewAsType(source, R.id.content_view_holder, "field 'contentViewHolder'", ContentViewHolder.class);
    target.deviceRecycleView = Utils.findRequiredViewAsType(source, R.id.device_list, "field 'deviceRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentViewHolder = null;
    target.deviceRecycleView = null;

    // Dropping target makes this binder unusable afterwards.
    this.target = null;
  }
}
