/*
 * Wires BongRingActivity's fourteen annotated view fields to views found by ID in the inflated
 * layout, and clears them again on unbind. The constructor stores the activity and resolves each
 * ID in the given source view. Each lookup requires the view to exist and have the stated type, so
 * a layout that lacks tv_start, or holds a plain view under gif_view, throws at bind time rather
 * than at first use. The quoted strings name the field in that error. unbind nulls the same fields
 * and then the stored activity.
 */
package com.lantadex.huiyi.devices.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.GifView;
import com.lantadex.huiyi.common.widget.IconFontView;

public class BongRingActivity_ViewBinding<T extends BongRingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BongRingActivity_ViewBinding(T target, View source) {
    // The activity is stored first so that unbind can later find and clear the same fields.
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", IconFontView.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", EditText.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", EditText.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'layoutInfo'", LinearLayout.class);
    target.tvConnectBefore = Utils.findRequiredViewAsType(source, R.id.tv_connect_before, "field 'tvConnectBefore'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    target.layoutConnect = Utils.findRequiredViewAsType(source, R.id.layout_connect, "field 'layoutConnect'", LinearLayout.class);
    target.gifView = Utils.findRequiredViewAsType(source, R.id.gif_view, "field 'gifView'", GifView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.layoutInfoAfter = Utils.findRequiredViewAsType(source, R.id.layout_info_after, "field 'layoutInfoAfter'", LinearLayout.class);
    target.layoutConnectConfirm = Utils.findRequiredViewAsType(source, R.id.layout_connect_confirm, "field 'layoutConnectConfirm'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran. A second call throws rather than clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.tvPatientName = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.tvNext = null;
    target.layoutInfo = null;
    target.tvConnectBefore = null;
    target.tvConfirm = null;
    target.tvCancle = null;
    target.layoutConnect = null;
    target.gifView = null;
    target.tvStart = null;
    target.layoutInfoAfter = null;
    target.layoutConnectConfirm = null;

    // Clearing the stored activity last is what makes any later unbind call throw.
    this.target = null;
  }
}
