/*
 * Connects MouthTempActivity to its layout. The constructor finds five views in the given source
 * view and stores each one in the matching activity field. unbind sets those fields back to null
 * and can run only once. No click listeners are attached.
 */
package com.lantadex.huiyi.devices.ui.temp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.devices.view.TimeCountDownView;

public class MouthTempActivity_ViewBinding<T extends MouthTempActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MouthTempActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing from the layout, or, for the typed lookups, when
    // the view has a different class. The error message names the field.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'frameLayout'", FrameLayout.class);
    // This view is looked up as a plain View, so no type check is made.
    target.viewMeasureProgresss = Utils.findRequiredView(source, R.id.view_measure_progresss, "field 'viewMeasureProgresss'");
    target.layoutConnected = Utils.findRequiredViewAsType(source, R.id.layout_connected, "field 'layoutConnected'", LinearLayout.class);
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_tempreture, "field 'tvTemp'", TextView.class);
    target.viewTimecountview = Utils.findRequiredViewAsType(source, R.id.view_timecountview, "field 'viewTimecountview'", TimeCountDownView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.frameLayout = null;
    target.viewMeasureProgresss = null;
    target.layoutConnected = null;
    target.tvTemp = null;
    target.viewTimecountview = null;


    this.target = null;
  }
}
