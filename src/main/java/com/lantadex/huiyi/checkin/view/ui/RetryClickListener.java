/*
 * Forwards a click on the content holder's retry control to the activity's package-private
 * onRetryClick, passing the clicked view along.
 */
package com.lantadex.huiyi.checkin.view.ui;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    private final CheckInDoctorListActivity activity;

    private RetryClickListener(CheckInDoctorListActivity activity) {
        this.activity = activity;
    }

    static View.OnClickListener create(CheckInDoctorListActivity activity) {
        return new RetryClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onRetryClick(v);
    }
}
