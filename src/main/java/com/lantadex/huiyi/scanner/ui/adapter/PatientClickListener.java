/*
 * Carries one patient row's bound-card flag and list position, both captured when the row was
 * bound, and passes each click back to PatientsAdapter.onPatientItemClick together with the
 * clicked view; instances come only from create.
 */
package com.lantadex.huiyi.scanner.ui.adapter;

import android.view.View;

final class PatientClickListener implements View.OnClickListener {

    private final PatientsAdapter adapter;
    private final boolean patientBound;
    private final int position;

    private PatientClickListener(PatientsAdapter adapter, boolean patientBound, int position) {
        this.adapter = adapter;
        this.patientBound = patientBound;
        this.position = position;
    }

    public static View.OnClickListener create(PatientsAdapter adapter, boolean patientBound, int position) {
        return new PatientClickListener(adapter, patientBound, position);
    }

    @Override
    public void onClick(View v) {
        adapter.onPatientItemClick(patientBound, position, v);
    }
}
