/*
 * Binds and clears the five TextView fields of an ImageTitleHolder through ButterKnife. The
 * constructor fills each field from the view with its id under source, and the lookup fails if a
 * view is absent or of another type. unbind sets all five fields and the stored target to null, so
 * it works once per binding and throws on a repeat call.
 */
package com.lantadex.huiyi.mine.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class ReportDetailAdapter$ImageTitleHolder_ViewBinding<T extends ReportDetailAdapter.ImageTitleHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ReportDetailAdapter$ImageTitleHolder_ViewBinding(T target, View source) {
    // Kept so unbind can null the same holder's fields; unbind clears it again.
    this.target = target;

    target.mCheckDesc = Utils.findRequiredViewAsType(source, R.id.report_detail_check_desc, "field 'mCheckDesc'", TextView.class);
    target.mCheckResult = Utils.findRequiredViewAsType(source, R.id.report_detail_check_result, "field 'mCheckResult'", TextView.class);
    target.mCheckNo = Utils.findRequiredViewAsType(source, R.id.report_detail_check_no, "field 'mCheckNo'", TextView.class);
    target.mAuditDoctorName = Utils.findRequiredViewAsType(source, R.id.report_detail_audit_doctor_name, "field 'mAuditDoctorName'", TextView.class);
    target.mHospitalName = Utils.findRequiredViewAsType(source, R.id.report_detail_hospital_name, "field 'mHospitalName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; clearing again is treated as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCheckDesc = null;
    target.mCheckResult = null;
    target.mCheckNo = null;
    target.mAuditDoctorName = null;
    target.mHospitalName = null;

    // Clearing target last is what makes the null check above reject a second call.
    this.target = null;
  }
}
