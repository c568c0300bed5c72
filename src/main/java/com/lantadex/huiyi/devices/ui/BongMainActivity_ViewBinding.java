/*
 * Connects BongMainActivity's six annotated view fields to views in the inflated layout and
 * disconnects them again. The constructor stores the activity and resolves each ID in the given
 * source view. Each lookup throws if the view is missing or has another type, and the quoted field
 * name labels that error. unbind nulls the same fields and the stored activity.
 */
package com.lantadex.huiyi.devices.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.IconFontView;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;

public class BongMainActivity_ViewBinding<T extends BongMainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BongMainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", IconFontView.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
    target.viewSetting = Utils.findRequiredViewAsType(source, R.id.view_setting, "field 'viewSetting'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.twinkRefresh = Utils.findRequiredViewAsType(source, R.id.twink_refresh, "field 'twinkRefresh'", MaterialRefreshLayout.class);
    target.tvBlestate = Utils.findRequiredViewAsType(source, R.id.tv_blestate, "field 'tvBlestate'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.tvPatientName = null;
    target.viewSetting = null;
    target.recycleView = null;
    target.twinkRefresh = null;
    target.tvBlestate = null;

    this.target = null;
  }
}
