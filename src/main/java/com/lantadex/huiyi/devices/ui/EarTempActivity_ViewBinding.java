/*
 * Connects the activity's annotated view fields to the views of an inflated layout and later
 * clears them. The constructor looks up each id under source and assigns the typed view to the
 * matching field on target. unbind sets the same fields back to null and drops target, so a
 * binding can be unbound only once.
 */
package com.lantadex.huiyi.devices.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.GifView;
import com.lantadex.huiyi.common.widget.IconFontView;

/**
 * The type parameter lets one binding serve subclasses of EarTempActivity, whose inherited fields
 * it fills.
 */
public class EarTempActivity_ViewBinding<T extends EarTempActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EarTempActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // under source or the view has another type. A layout that lacks any of these ids therefore
    // fails here.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", IconFontView.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
    target.viewHistory = Utils.findRequiredViewAsType(source, R.id.view_history, "field 'viewHistory'", TextView.class);
    target.btnPhotoguide = Utils.findRequiredViewAsType(source, R.id.btn_photoguide, "field 'btnPhotoguide'", LinearLayout.class);
    target.ivConnectBefore = Utils.findRequiredViewAsType(source, R.id.iv_connect_before, "field 'ivConnectBefore'", ImageView.class);
    target.tvConnectBefore = Utils.findRequiredViewAsType(source, R.id.tv_connect_before, "field 'tvConnectBefore'", TextView.class);
    target.layoutConnectBefore = Utils.findRequiredViewAsType(source, R.id.layout_connect_before, "field 'layoutConnectBefore'", LinearLayout.class);
    target.layoutConnected = Utils.findRequiredViewAsType(source, R.id.layout_connected, "field 'layoutConnected'", LinearLayout.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.gifviewMeasuring = Utils.findRequiredViewAsType(source, R.id.gifview_measuring, "field 'gifviewMeasuring'", GifView.class);
    target.layoutMeasuring = Utils.findRequiredViewAsType(source, R.id.layout_measuring, "field 'layoutMeasuring'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.tvPatientName = null;
    target.viewHistory = null;
    target.btnPhotoguide = null;
    target.ivConnectBefore = null;
    target.tvConnectBefore = null;
    target.layoutConnectBefore = null;
    target.layoutConnected = null;
    target.tvStart = null;
    target.gifviewMeasuring = null;
    target.layoutMeasuring = null;

    // Clearing target releases the activity and marks this binding as used.
    this.target = null;
  }
}
