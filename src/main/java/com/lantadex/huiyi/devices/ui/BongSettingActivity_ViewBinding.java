/*
 * Wires the three FrameLayout fields of BongSettingActivity to their views by id when the layout
 * is bound. unbind nulls them again so the activity stops holding the views.
 * findRequiredViewAsType fails at once if an id is missing or has another view type.
 */
package com.lantadex.huiyi.devices.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class BongSettingActivity_ViewBinding<T extends BongSettingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BongSettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.layoutSysntime = Utils.findRequiredViewAsType(source, R.id.layout_sysntime, "field 'layoutSysntime'", FrameLayout.class);
    target.layoutReset = Utils.findRequiredViewAsType(source, R.id.layout_reset, "field 'layoutReset'", FrameLayout.class);
    target.layoutUnbind = Utils.findRequiredViewAsType(source, R.id.layout_unbind, "field 'layoutUnbind'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutSysntime = null;
    target.layoutReset = null;
    target.layoutUnbind = null;

    // Dropping target makes this binder unusable afterwards.
    this.target = null;
  }
}
