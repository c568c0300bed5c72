/*
 * Forwards a click to HospitalAdapter.onNavigateClick with only the clicked view. It holds no row
 * data, so the adapter decides where to navigate.
 */
package com.lantadex.huiyi.home.ui.adapter;

import android.view.View;

final class HospitalNavigateClickListener implements View.OnClickListener{
    private final HospitalAdapter adapter;

    private HospitalNavigateClickListener(HospitalAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(HospitalAdapter adapter) {
        return new HospitalNavigateClickListener(adapter);
    }

    @Override
    public void onClick(View v) {
        this.adapter.onNavigateClick(v);

    }
}
