/*
 * Forwards a click to HospitalAdapter.onCallClick, passing only the clicked view. It keeps the
 * adapter and no row data, so one instance can be set on any view.
 */
package com.lantadex.huiyi.home.ui.adapter;

import android.view.View;

final class HospitalCallClickListener implements View.OnClickListener{
    private final HospitalAdapter adapter;

    private HospitalCallClickListener(HospitalAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(HospitalAdapter adapter) {
        return new HospitalCallClickListener(adapter);
    }

    @Override
    public void onClick(View v) {
        this.adapter.onCallClick(v);

    }
}
