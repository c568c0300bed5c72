/*
 * Binds the seven view fields of GlucoseMeterActivity by looking up each resource id in the source
 * view and casting it to the field's type. Unbind then clears those fields and the target, so a
 * second unbind throws.
 */
package com.lantadex.huiyi.devices.ui.glucosemeter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class GlucoseMeterActivity_ViewBinding<T extends GlucoseMeterActivity> implements Unbinder {
  /**
   * Stays set until unbind, which uses null here to detect that bindings were already cleared.
   */
  protected T target;

  @UiThread
  public GlucoseMeterActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup names its field so that a missing or wrongly typed view fails with a message
    // pointing at that field.
    target.btnVideoguide = Utils.findRequiredViewAsType(source, R.id.btn_videoguide, "field 'btnVideoguide'", LinearLayout.class);
    target.btnPhotoguide = Utils.findRequiredViewAsType(source, R.id.btn_photoguide, "field 'btnPhotoguide'", LinearLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.ivGuide = Utils.findRequiredViewAsType(source, R.id.iv_guide, "field 'ivGuide'", ImageView.class);
    target.tvGuide = Utils.findRequiredViewAsType(source, R.id.tv_guide, "field 'tvGuide'", TextView.class);
    target.layoutSelected = Utils.findRequiredViewAsType(source, R.id.layout_selected, "field 'layoutSelected'", LinearLayout.class);
    target.tvDiabetic = Utils.findRequiredViewAsType(source, R.id.tv_diabeticdesc, "field 'tvDiabetic'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnVideoguide = null;
    target.btnPhotoguide = null;
    target.recycleView = null;
    target.ivGuide = null;
    target.tvGuide = null;
    target.layoutSelected = null;
    target.tvDiabetic = null;

    // Dropping the target reference stops this binding from holding the activity after unbind.
    this.target = null;
  }
}
