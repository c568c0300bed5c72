package com.lantadex.huiyi.recharge.ui.activity;

import com.lantadex.huiyi.recharge.entity.PatientData;
import com.lantadex.huiyi.recharge.ui.adapter.PatientChoiceAdapter.OnPatientItemClickListener;

/**
 * Forwards the clicked PatientData together with its list position to
 * RechargeActivity.onPatientSelected. Both arguments pass through unchanged.
 */
final class PatientSelectListener implements OnPatientItemClickListener {
  private final RechargeActivity activity;

  private PatientSelectListener(RechargeActivity activity) {
  this.activity = activity;
  }

  @Override
  public void onPatientClick(PatientData patient, int position) {
    activity.onPatientSelected(patient, position);
  }

  public static OnPatientItemClickListener create(RechargeActivity activity) {
    return new PatientSelectListener(activity);
  }
}
