/*
 * Forwards a click on any view to NewHospitalAdapter.onNavigateClick. It carries only the adapter
 * and no hospital data, so the adapter works out which hospital is meant.
 */
package com.lantadex.huiyi.home.ui.adapter;

import android.view.View;

final class NewHospitalClickListener implements View.OnClickListener{
    private final NewHospitalAdapter adapter;

    private NewHospitalClickListener(NewHospitalAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(NewHospitalAdapter adapter) {
        return new NewHospitalClickListener(adapter);
    }

    @Override
    public void onClick(View v) {
        this.adapter.onNavigateClick(v);

    }
}
