/*
 * Forwards view clicks to HospitalActivity.onSearchClick with the clicked view. Only create can
 * build one, and it binds the listener to a single activity instance.
 */
package com.lantadex.huiyi.home.ui.activity;

import android.view.View;

final class HospitalNavClickListener implements View.OnClickListener {
    private final HospitalActivity activity;

    private HospitalNavClickListener(HospitalActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(HospitalActivity activity) {
        return new HospitalNavClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onSearchClick(view);
    }
}
