/*
 * Connects a SwipeRefreshLayout pull-to-refresh gesture to HospitalActivity.onRetry, so a user
 * refresh runs the activity's retry path. Each instance is tied to the activity passed to create.
 */
package com.lantadex.huiyi.home.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;

final class HospitalRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final HospitalActivity activity;

    private HospitalRefreshListener(HospitalActivity activity) {
        this.activity = activity;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(HospitalActivity activity) {
        return new HospitalRefreshListener(activity);
    }

    @Override
    public void onRefresh() {
        activity.onRetry();
    }
}
