/*
 * Binds seven views from the activity's layout into an OximeterActivity's fields and later
 * releases them. The constructor looks up each view by resource id under the source view and casts
 * it to the field's type. unbind nulls the same seven fields and then drops the target. The
 * constructor must run before unbind, and unbind can succeed only once: a second call finds the
 * target cleared and throws IllegalStateException.
 */
package com.lantadex.huiyi.devices.ui.oximeter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class OximeterActivity_ViewBinding<T extends OximeterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OximeterActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails with an exception, and
    // the quoted field name only labels that error.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'frameLayout'", FrameLayout.class);
    target.layoutMeasure = Utils.findRequiredViewAsType(source, R.id.layout_measure, "field 'layoutMeasure'", LinearLayout.class);
    target.timeCount = Utils.findRequiredViewAsType(source, R.id.time_count, "field 'timeCount'", Chronometer.class);
    target.waveLayout = Utils.findRequiredViewAsType(source, R.id.layout_wave, "field 'waveLayout'", LinearLayout.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.tvOximeter = Utils.findRequiredViewAsType(source, R.id.tv_oximeter, "field 'tvOximeter'", TextView.class);
    target.tvHeartrate = Utils.findRequiredViewAsType(source, R.id.tv_heartrate, "field 'tvHeartrate'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.frameLayout = null;
    target.layoutMeasure = null;
    target.timeCount = null;
    target.waveLayout = null;
    target.tvFinish = null;
    target.tvOximeter = null;
    target.tvHeartrate = null;

    // The target is cleared last, so a repeated unbind reaches the guard above instead of nulling
    // the fields again.
    this.target = null;
  }
}
