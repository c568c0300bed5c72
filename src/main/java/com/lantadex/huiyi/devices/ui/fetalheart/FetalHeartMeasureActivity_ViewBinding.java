/*
 * Binds FetalHeartMeasureActivity's fragmentContainer to the required fragment_container
 * FrameLayout and clears it on unbind. Binding fails at once if the view is missing or is not a
 * FrameLayout, and a second unbind throws IllegalStateException.
 */
package com.lantadex.huiyi.devices.ui.fetalheart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class FetalHeartMeasureActivity_ViewBinding<T extends FetalHeartMeasureActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FetalHeartMeasureActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragmentContainer = null;

    this.target = null;
  }
}
