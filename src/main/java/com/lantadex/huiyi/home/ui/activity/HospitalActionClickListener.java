/*
 * Forwards view clicks to HospitalActivity.onBackClick with the clicked view. Instances come only
 * from create, which ties each listener to one activity.
 */
package com.lantadex.huiyi.home.ui.activity;

import android.view.View;

final class HospitalActionClickListener implements View.OnClickListener {
    private final HospitalActivity activity;

    private HospitalActionClickListener(HospitalActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(HospitalActivity activity) {
        return new HospitalActionClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onBackClick(view);
    }
}
