/*
 * Forwards a click to HospitalAdapter.onNoticeClick with only the clicked view. It holds no row
 * data, so the adapter supplies whatever the notice needs.
 */
package com.lantadex.huiyi.home.ui.adapter;

import android.view.View;

final class HospitalNoticeClickListener implements View.OnClickListener{
    private final HospitalAdapter adapter;

    private HospitalNoticeClickListener(HospitalAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(HospitalAdapter adapter) {
        return new HospitalNoticeClickListener(adapter);
    }

    @Override
    public void onClick(View v) {
        this.adapter.onNoticeClick(v);
    }
}
