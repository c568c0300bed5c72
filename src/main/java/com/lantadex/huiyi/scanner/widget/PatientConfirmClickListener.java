/*
 * Forwards each click on the patient list's confirm button to ScannerView.onPatientConfirmClicked,
 * and is created only through the static create method.
 */
package com.lantadex.huiyi.scanner.widget;

import android.view.View;

final class PatientConfirmClickListener implements View.OnClickListener {
    private final ScannerView owner;

    private PatientConfirmClickListener(ScannerView owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(ScannerView owner) {
        return new PatientConfirmClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        owner.onPatientConfirmClicked(v);
    }
}
