/*
 * Looks up the nine views that UrinalysisResultActivity marks with BindView and assigns them to
 * its fields. unbind sets all nine back to null and can be called only once. No click listeners
 * are attached here, because the activity registers its own for the retest and finish buttons in
 * initViews.
 */
package com.lantadex.huiyi.devices.ui.urinalysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class UrinalysisResultActivity_ViewBinding<T extends UrinalysisResultActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UrinalysisResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or holds a view of another type, so a missing
    // view fails at bind time rather than at first use.
    target.tvAddrAndTime = Utils.findRequiredViewAsType(source, R.id.tv_addr_and_time, "field 'tvAddrAndTime'", TextView.class);
    target.imgResult = Utils.findRequiredViewAsType(source, R.id.img_result, "field 'imgResult'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.sheetView = Utils.findRequiredViewAsType(source, R.id.sheet_view, "field 'sheetView'", RecyclerView.class);
    target.recyclerViewTag = Utils.findRequiredViewAsType(source, R.id.layout_tag, "field 'recyclerViewTag'", RecyclerView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.btnReset = Utils.findRequiredViewAsType(source, R.id.retest, "field 'btnReset'", TextView.class);
    target.btnFinish = Utils.findRequiredViewAsType(source, R.id.finish, "field 'btnFinish'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled last, so a repeated unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAddrAndTime = null;
    target.imgResult = null;
    target.tvResult = null;
    target.sheetView = null;
    target.recyclerViewTag = null;
    target.etRemark = null;
    target.btnReset = null;
    target.btnFinish = null;
    target.tvTip = null;

    this.target = null;
  }
}
