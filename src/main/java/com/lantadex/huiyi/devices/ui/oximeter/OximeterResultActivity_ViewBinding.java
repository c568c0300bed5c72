/*
 * Binds ten views of the result layout, including the custom OximeterView, into an
 * OximeterResultActivity's fields and later releases them. The constructor looks up each view by
 * resource id under the source view and casts it to the field's type, and unbind nulls those same
 * fields before dropping the target. Only the view fields are bound; the activity's data fields
 * and click listeners are set elsewhere. unbind works once after construction, and a second call
 * throws IllegalStateException because the target is already gone.
 */
package com.lantadex.huiyi.devices.ui.oximeter;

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
import com.lantadex.huiyi.devices.view.OximeterView;

public class OximeterResultActivity_ViewBinding<T extends OximeterResultActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OximeterResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup fail, with the quoted field name in
    // the error message.
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", OximeterView.class);
    target.tvOximeter = Utils.findRequiredViewAsType(source, R.id.tv_oximeter, "field 'tvOximeter'", TextView.class);
    target.tvHeartrate = Utils.findRequiredViewAsType(source, R.id.tv_heartrate, "field 'tvHeartrate'", TextView.class);
    target.layoutTag = Utils.findRequiredViewAsType(source, R.id.layout_tag, "field 'layoutTag'", RecyclerView.class);
    target.tvRetest = Utils.findRequiredViewAsType(source, R.id.retest, "field 'tvRetest'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.finish, "field 'tvFinish'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLocation = null;
    target.tvTime = null;
    target.ivType = null;
    target.tvOximeter = null;
    target.tvHeartrate = null;
    target.layoutTag = null;
    target.tvRetest = null;
    target.tvFinish = null;
    target.etRemark = null;
    target.scrollView = null;

    // Clearing the target last means a repeated unbind hits the guard instead of touching the
    // fields twice.
    this.target = null;
  }
}
