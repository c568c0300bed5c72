/*
 * Forwards each click on the patient list's cancel button to ScannerView.onPatientCancelClicked,
 * and is created only through the static create method.
 */
package com.lantadex.huiyi.scanner.widget;

import android.view.View;

final class PatientCancelClickListener implements View.OnClickListener {
    private final ScannerView owner;

    private PatientCancelClickListener(ScannerView owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(ScannerView owner) {
        return new PatientCancelClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        owner.onPatientCancelClicked(v);
    }
}
