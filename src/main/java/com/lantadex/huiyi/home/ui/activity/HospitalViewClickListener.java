/*
 * Forwards view clicks to HospitalActivity.onEmptyRefresh with the clicked view. The static create
 * factory is the only way to construct one, and it binds one activity.
 */
package com.lantadex.huiyi.home.ui.activity;

import android.view.View;

final class HospitalViewClickListener implements View.OnClickListener {
    private final HospitalActivity activity;

    private HospitalViewClickListener(HospitalActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(HospitalActivity activity) {
        return new HospitalViewClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onEmptyRefresh(view);
    }
}
