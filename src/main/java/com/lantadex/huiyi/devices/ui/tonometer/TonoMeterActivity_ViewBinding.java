/*
 * Binds the activity's fragment container, live-reading text view and measuring layout from the
 * given root when constructed, and clears all three on unbind. unbind works only once: after the
 * first call target is null, so a second call throws IllegalStateException.
 */
package com.lantadex.huiyi.devices.ui.tonometer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class TonoMeterActivity_ViewBinding<T extends TonoMeterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TonoMeterActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout without
    // one of these views fails at bind time, not later.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'frameLayout'", FrameLayout.class);
    target.tvTonometer = Utils.findRequiredViewAsType(source, R.id.tv_tonometer, "field 'tvTonometer'", TextView.class);
    target.layoutMeasure = Utils.findRequiredViewAsType(source, R.id.layout_measure, "field 'layoutMeasure'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.frameLayout = null;
    target.tvTonometer = null;
    target.layoutMeasure = null;

    // Clearing target here is what makes the check above reject a repeated unbind.
    this.target = null;
  }
}
