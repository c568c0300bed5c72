/*
 * Click handler that holds one patient and its list position, and on each click hands both, with
 * the clicked view, to the baby add screen.
 */
package com.lantadex.huiyi.muying.ui;

import android.view.View;

import com.lantadex.huiyi.recharge.entity.PatientData;

final class BabyAddClickListener implements View.OnClickListener {
  private final BabyAddActivity activity;

  private final PatientData patient;

  /**
   * Position is fixed when the listener is created.
   */
  private final int position;

  private BabyAddClickListener(BabyAddActivity activity, PatientData patient, int position) {
    this.activity = activity;
    this.patient = patient;
    this.position = position;
  }

  public static View.OnClickListener create(BabyAddActivity activity, PatientData patient,
      int position) {
    return new BabyAddClickListener(activity, patient, position);
  }

  @Override
  public void onClick(View view) {
    activity.onBabyInfoClick(patient, position, view);
  }
}
