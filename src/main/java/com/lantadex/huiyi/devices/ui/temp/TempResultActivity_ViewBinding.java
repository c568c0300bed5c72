/*
 * Binds TempResultActivity's nine view fields to views found by id under the given layout root,
 * and clears them again on unbind. Each lookup uses findRequiredViewAsType, which fails when the
 * id is missing or the view has a different type, and names the field in its message.
 */
package com.lantadex.huiyi.devices.ui.temp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.devices.view.CircleView;

public class TempResultActivity_ViewBinding<T extends TempResultActivity> implements Unbinder {
  protected T target;

  /**
   * All binding happens in the constructor, so the target's view fields are set as soon as it
   * returns.
   */
  @UiThread
  public TempResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", CircleView.class);
    target.tvMeasuretype = Utils.findRequiredViewAsType(source, R.id.tv_measuretype, "field 'tvMeasuretype'", TextView.class);
    target.tvMeasurenum = Utils.findRequiredViewAsType(source, R.id.tv_measurenum, "field 'tvMeasurenum'", TextView.class);
    target.layoutTag = Utils.findRequiredViewAsType(source, R.id.layout_tag, "field 'layoutTag'", RecyclerView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvRetest = Utils.findRequiredViewAsType(source, R.id.tv_retest, "field 'tvRetest'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
  }

  /**
   * After this call the target's view fields are null and the binding keeps no reference to the
   * target; a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLocation = null;
    target.tvTime = null;
    target.ivType = null;
    target.tvMeasuretype = null;
    target.tvMeasurenum = null;
    target.layoutTag = null;
    target.etRemark = null;
    target.tvRetest = null;
    target.tvFinish = null;

    this.target = null;
  }
}
