/*
 * Click listener that captures one PatientData and an int position when it is built. On each click
 * it hands both, plus the tapped view, to the activity's onPreProductionClick.
 */
package com.lantadex.huiyi.muying.ui;

import android.view.View;

import com.lantadex.huiyi.recharge.entity.PatientData;

final class BabyAddPreProductionClickListener implements View.OnClickListener {
    private final BabyAddActivity activity;
    private final int position;
    /**
     * Captured together with position at construction, so a click passes these exact values even
     * if the activity's data has changed since.
     */
    private final PatientData patientData;

    private BabyAddPreProductionClickListener(BabyAddActivity babyAddActivity, PatientData patientData, int i) {
        this.activity = babyAddActivity;
        this.patientData = patientData;
        this.position = i;
    }

    /**
     * Callers use this factory because the constructor is private; each call builds a new
     * listener.
     */
    public static View.OnClickListener create(BabyAddActivity babyAddActivity, PatientData patientData, int i) {
        return new BabyAddPreProductionClickListener(babyAddActivity, patientData, i);
    }

    private static View.OnClickListener newInstance(BabyAddActivity babyAddActivity, PatientData patientData, int i) {
        return new BabyAddPreProductionClickListener(babyAddActivity, patientData, i);
    }

    @Override
    public void onClick(View view) {
        this.activity.onPreProductionClick(this.patientData, this.position, view);
    }
}
