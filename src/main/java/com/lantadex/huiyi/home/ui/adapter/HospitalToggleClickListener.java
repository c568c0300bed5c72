/*
 * Forwards a click to HospitalAdapter.onDetailClick together with a showHospitalBrief flag fixed
 * when the listener was created.
 */
package com.lantadex.huiyi.home.ui.adapter;

import android.view.View;

final class HospitalToggleClickListener implements View.OnClickListener {
    private final HospitalAdapter adapter;
    /**
     * The flag never changes after construction, so the handler only sees a new value once a new
     * listener is created and set.
     */
    private final boolean showHospitalBrief;

    private HospitalToggleClickListener(HospitalAdapter adapter, boolean showHospitalBrief) {
        this.adapter = adapter;
        this.showHospitalBrief = showHospitalBrief;
    }

    public static View.OnClickListener create(HospitalAdapter adapter, boolean showHospitalBrief) {
        return new HospitalToggleClickListener(adapter, showHospitalBrief);
    }

    @Override
    public void onClick(View v) {
        this.adapter.onDetailClick(this.showHospitalBrief, v);

    }
}
