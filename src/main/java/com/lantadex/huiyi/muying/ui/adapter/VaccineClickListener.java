package com.lantadex.huiyi.muying.ui.adapter;

import android.view.View;

import com.lantadex.huiyi.common.api.entity.BabyVaccine;

/**
 * Forwards a click to adapter.onVaccineClick with the vaccine captured when the listener was created,
 * not whatever the row shows later.
 */
final class VaccineClickListener implements View.OnClickListener {
  private final BabyVaccinePlanAdapter adapter;
  private final BabyVaccine vaccine;

  private VaccineClickListener(BabyVaccinePlanAdapter adapter, BabyVaccine vaccine) {
    this.adapter = adapter;
    this.vaccine = vaccine;
  }

  public static View.OnClickListener create(BabyVaccinePlanAdapter adapter, BabyVaccine vaccine) {
    return new VaccineClickListener(adapter, vaccine);
  }

  @java.lang.Override
  public void onClick(View view) {
    adapter.onVaccineClick(vaccine, view);
  }
}
