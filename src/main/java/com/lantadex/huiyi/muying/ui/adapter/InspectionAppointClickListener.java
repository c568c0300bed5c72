/*
 * Click listener that keeps the appointment data it was created for. On click it forwards that
 * data and the clicked view to adapter.onAppointClick. Instances are built only through create.
 */
package com.lantadex.huiyi.muying.ui.adapter;

import android.view.View;

import com.lantadex.huiyi.muying.entity.InspectionAppointData;

final class InspectionAppointClickListener implements View.OnClickListener {
  private final InspectionAppointAdapter adapter;
  private final InspectionAppointData data;

  private InspectionAppointClickListener(InspectionAppointAdapter adapter,
      InspectionAppointData data) {
    this.adapter = adapter;
    this.data = data;
  }

  public static View.OnClickListener create(InspectionAppointAdapter adapter,
      InspectionAppointData data) {
    return new InspectionAppointClickListener(adapter, data);
  }

  @java.lang.Override
  public void onClick(View view) {
    adapter.onAppointClick(data, view);
  }
}
