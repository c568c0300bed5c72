/*
 * Forwards a click to NewHospitalAdapter.onDetailClick together with a showHospitalBrief flag
 * fixed when the listener was created.
 */
package com.lantadex.huiyi.home.ui.adapter;

import android.view.View;

final class NewHospitalToggleClickListener implements View.OnClickListener {
    private final NewHospitalAdapter adapter;
    /**
     * The flag never changes after construction, so the handler only sees a new value once a new
     * listener is created and set.
     */
    private final boolean showHospitalBrief;

    private NewHospitalToggleClickListener(NewHospitalAdapter adapter, boolean showHospitalBrief) {
        this.adapter = adapter;
        this.showHospitalBrief = showHospitalBrief;
    }

    public static View.OnClickListener create(NewHospitalAdapter adapter, boolean showHospitalBrief) {
        return new NewHospitalToggleClickListener(adapter, showHospitalBrief);
    }

    @Override
    public void onClick(View v) {
        this.adapter.onDetailClick(this.showHospitalBrief, v);

    }
}
