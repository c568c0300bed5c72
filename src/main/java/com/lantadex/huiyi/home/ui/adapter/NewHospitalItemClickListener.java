/*
 * On click, calls onCallClick on the stored NewHospitalAdapter with the HospitalDataNew bound at
 * creation and the clicked view.
 */
package com.lantadex.huiyi.home.ui.adapter;

import android.view.View;

import com.lantadex.huiyi.home.entity.HospitalDataNew;

final class NewHospitalItemClickListener implements View.OnClickListener{
    private final NewHospitalAdapter adapter;
    /**
     * Carried as an argument, so the adapter need not look up which hospital was clicked.
     */
    private final HospitalDataNew data;

    private NewHospitalItemClickListener(NewHospitalAdapter adapter, HospitalDataNew data) {
        this.adapter = adapter;
        this.data = data;
    }

    public static View.OnClickListener create(NewHospitalAdapter adapter, HospitalDataNew data) {
        return new NewHospitalItemClickListener(adapter, data);
    }

    @Override
    public void onClick(View v) {
        this.adapter.onCallClick(this.data, v);
    }
}
