/*
 * Connects the layout's views to TonoResultActivity's fields and clears them again. The
 * constructor looks up each view by id in source and casts it to the field's type, failing there
 * with the field named in the message if a view is missing or of another type. unbind nulls every
 * field and then the stored target, so a second call throws IllegalStateException.
 */
package com.lantadex.huiyi.devices.ui.tonometer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.devices.view.CircleView;

public class TonoResultActivity_ViewBinding<T extends TonoResultActivity> implements Unbinder {
  /**
   * Set only between construction and unbind; null marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public TonoResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws instead of leaving
    // the field null.
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", CircleView.class);
    target.tvSystolicpressure = Utils.findRequiredViewAsType(source, R.id.tv_systolicpressure, "field 'tvSystolicpressure'", TextView.class);
    target.tvDiastolicPressure = Utils.findRequiredViewAsType(source, R.id.tv_diastolic_pressure, "field 'tvDiastolicPressure'", TextView.class);
    target.tvHeartrate = Utils.findRequiredViewAsType(source, R.id.tv_heartrate, "field 'tvHeartrate'", TextView.class);
    target.layoutTag = Utils.findRequiredViewAsType(source, R.id.layout_tag, "field 'layoutTag'", RecyclerView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.retest = Utils.findRequiredViewAsType(source, R.id.tv_retest, "field 'retest'", TextView.class);
    target.finish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'finish'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLocation = null;
    target.tvTime = null;
    target.ivType = null;
    target.tvSystolicpressure = null;
    target.tvDiastolicPressure = null;
    target.tvHeartrate = null;
    target.layoutTag = null;
    target.etRemark = null;
    target.retest = null;
    target.finish = null;
    target.scrollView = null;

    // Cleared last so that any later unbind call hits the check above.
    this.target = null;
  }
}
