/*
 * Keeps one HospitalDataNew and, on click, hands it with the clicked view to the static
 * NewHospitalAdapter.onNoticeClick; no adapter instance is held.
 */
package com.lantadex.huiyi.home.ui.adapter;

import android.view.View;

import com.lantadex.huiyi.home.entity.HospitalDataNew;

final class NewHospitalDataClickListener implements View.OnClickListener{
    private final  HospitalDataNew data;

    private NewHospitalDataClickListener(HospitalDataNew data) {
        this.data = data;
    }

    public static View.OnClickListener create(HospitalDataNew data) {
        return new NewHospitalDataClickListener(data);
    }

    @Override
    public void onClick(View v) {
        NewHospitalAdapter.onNoticeClick(this.data, v);

    }
}
