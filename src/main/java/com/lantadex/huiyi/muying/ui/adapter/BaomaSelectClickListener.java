/*
 * Click listener that keeps the patient it was created for and hands it, with the clicked view, to
 * adapter.selectPatient. Instances are built only through create.
 */
package com.lantadex.huiyi.muying.ui.adapter;

import android.view.View;

import com.lantadex.huiyi.recharge.entity.PatientData;

final class BaomaSelectClickListener implements View.OnClickListener {
  private final BaomaSelectAdapter adapter;
  private final PatientData data;

  private BaomaSelectClickListener(BaomaSelectAdapter adapter, PatientData data) {
    this.adapter = adapter;
    this.data = data;
  }

  public static View.OnClickListener create(BaomaSelectAdapter adapter, PatientData data) {
    return new BaomaSelectClickListener(adapter, data);
  }

  @java.lang.Override
  public void onClick(View view) {
    adapter.selectPatient(data, view);
  }
}
