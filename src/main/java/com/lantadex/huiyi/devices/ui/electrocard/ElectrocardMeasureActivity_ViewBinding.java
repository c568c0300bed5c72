/*
 * Binds ElectrocardMeasureActivity's top, ecgView and bottom fields to views found in its layout,
 * and clears them again on unbind.
 */
package com.lantadex.huiyi.devices.ui.electrocard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvolio.view.EcgRealTimeView;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.devices.view.ElectrocardMeasureBottom;
import com.lantadex.huiyi.devices.view.ElectrocardMeasureTop;

public class ElectrocardMeasureActivity_ViewBinding<T extends ElectrocardMeasureActivity>
    implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws if a view id is absent or has the wrong type, and names the
   * field in its message.
   */
  @UiThread public ElectrocardMeasureActivity_ViewBinding(T target, View source) {
    this.target = target;
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'",
        ElectrocardMeasureTop.class);
    target.ecgView = Utils.findRequiredViewAsType(source, R.id.ecg_view, "field 'ecgView'",
        EcgRealTimeView.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'",
        ElectrocardMeasureBottom.class);
  }

  /**
   * Nulls the fields so the views can be released; a second call throws because target was cleared
   * by the first.
   */
  @Override @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.top = null;
    target.ecgView = null;
    target.bottom = null;
    this.target = null;
  }
}
